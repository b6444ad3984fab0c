package com.meltavex.teach.teacher.net.http;

public final class HttpProxy {
}
