package com.meltavex.mobile.renren_framework;

public final class R {
}
