// Stands in for the Renren SDK (com.renn.rennsdk), which no registry serves.
package com.renn.rennsdk;

/** The token a Renren sign-in gives. */
public class AccessToken {
    public String accessToken;
}
