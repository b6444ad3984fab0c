/*
 * Builds the ActiveAndroid configuration with a per-user database name taken from manifest
 * meta-data.
 */
package com.meltavex.teach.teacher.app;

import android.content.Context;
import android.text.TextUtils;

import com.activeandroid.Configuration;
import com.activeandroid.util.ReflectionUtils;
import com.meltavex.teach.teacher.utils.UserInfo;

public class DBConfig {

	public static Configuration createConfiguration(Context context){
        Configuration.Builder builder = new Configuration.Builder(context);
        builder.setDatabaseName(getDbName(context));
        return  builder.create();
    }
	
	private static String getDbName(Context context){
        String name=(String) ReflectionUtils.getMetaData(context, "TEACH_DB_NAME");
        if(TextUtils.isEmpty(name)){
            name="Application.db";
        }
        if(UserInfo.getInstance().getUserId2()>0){
            // The name is a format string: a meta-data value such as "teach_%d.db" with user id 42
            // yields "teach_42.db"; a name without a placeholder is returned unchanged.
            return String.format(name, UserInfo.getInstance().getUserId2());
        }
        throw new RuntimeException("teach_db_userid is null!");
    }
}
