package com.meltavex.teach.teacher;

public final class R {
}
