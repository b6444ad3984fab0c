package com.meltavex.teach.teacher.utils;
