package com.meltavex.teach.android.share;
