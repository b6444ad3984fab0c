package com.meltavex.teach.teacher.fragment.teacher;
