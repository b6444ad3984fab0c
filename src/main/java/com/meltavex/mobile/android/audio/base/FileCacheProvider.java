package com.meltavex.mobile.android.audio.base;

import android.text.TextUtils;

import com.meltavex.mobile.android.utils.AppMethods;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * File cache in one directory. Keys starting with "_" are temporary and stored under their own
 * name. Other keys are stored under their hashCode. A limit of -1 disables that limit.
 */
public class FileCacheProvider {
	
	private String cacheDirName; //CACHE 类型的文件保存的路径
	long maxFileAge; // 文件的最大存活时间
	private long maxFileCount; // CACHE 类型的最大文件数，假如文件数达到此值，会删除最旧的文件，只保留 （maxFileCount / 2） 个。
	private long maxCacheSize; // CACHE文件类中的最大可存储大小，如果达到此值，会从最旧的文件开始删除，大约缩减到 （maxCacheSize / 2）的大小。
	
	
	
	/**
     * 计算文件总长度
     *  
     * @return 出错： 0
     */
    private long totalLength(File[] files) {
        long length = 0;
        if (files == null) return 0;
        for (File file : files) {
            if (file != null) length += file.length();
        }
        return length;
    }
    
    /**
     * 从头开始删除文件，直到累计长度超过 size
     */
    private void trimToSize(File[] files, int size) {
        // Walks the files oldest first and deletes them until the running length total passes
        // size. The file that crosses it is kept. For lengths 3, 4, 5 and size 6, only the first
        // file is deleted.
        if (files == null || size < 0) return;
        
        long totalLen = 0;
        for (int i = 0, len = files.length; i < len; i++) {
            if(files == null) return;
            totalLen += files[i].length();
            if (totalLen > size) return;
            files[i].delete();
        }
    }

    private void deleteRange(File[] files, int start, int end) {
        // Deletes indexes start to end-1. Reversed or out-of-range bounds delete nothing.
        if (files == null || start < 0 || end < 0 || start > end || end > files.length) return;
        while (start < end) {
            if(files == null) return;
            files[start++].delete();
        }
    }

    boolean isTemporaryFile(File file) {
        if (file == null) {
            throw new NullPointerException();
        }
        // The "_" prefix is the only mark of a temporary file. It must agree with isTemporaryKey.
        return file.getName().startsWith("_");
    }

    private String getCacheDirPath() {
        return AppMethods.getDirPath(cacheDirName);
    }

    /**
     * Returns null when the directory is missing; every listing is then null and cleanup deletes
     * nothing.
     */
    private File getCacheDir() {
        File dir = new File(getCacheDirPath());
        if (dir.exists()) {
            return dir;
        }
        // dir not exist
        return null;
    }

    /**
     * 以文件名的hash作为实际存储的文件名称
     * 
     * @param name
     * @return name 为 null 时返回 null
     */
    private String hashName(String name) {
        // Hashes may be negative, giving names like "-123". These never start with "_", so a
        // hashed file never counts as temporary.
        return name == null ? null : Integer.toString((name.hashCode()));
    }

    /**
     * 递归创建目录
     */
    private void ensureDir(String dir) {
        try {
            File file = new File(dir);
            // A path with no parent makes getParentFile() null. The resulting exception is caught
            // and printed.
            if (!file.getParentFile().exists()) {
                // e.g. if str == /a/b/c, then the tree /a/b will be ensured
                ensureDir(file.getParent());
            }
            if (!file.exists()) {
                file.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 仅当文件已存在时打开其输出流
     */
    private OutputStream openExistingFileOutput(String name) {
    	OutputStream outputStream = null;
        if (name == null) {
            return outputStream;
        }
        File fileName = new File (name);
        // Opens only a file that already exists; a missing file yields null. FileOutputStream
        // truncates the existing contents.
        if(!fileName.exists()){
        	return outputStream;
        }
		try {
			outputStream = new FileOutputStream(fileName);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

        return outputStream;
    }

    /**
     * _开头的临时文件的名字
     * 
     * @param fileName
     * @return
     */
    private boolean isTemporaryKey(String fileName) {
        if (fileName == null) {
            throw new NullPointerException();
        }
        return fileName.startsWith("_");
    }

    /**
     * 删除旧的文件
     * 
     * @param files
     */
    private void deleteAll(File[] files) {
        if (files == null) return;
        for (File f : files) {
            if(files == null) break;
            f.delete();
        }
    }

    /**
     * 清理缓存
     */
    final void cleanup() {
        // Expired files go before the count and size trims, so those trims list only the surviving
        // files.
        deleteTemporaryFiles();
        deleteExpiredFiles();
        trimByCount();
        trimBySize();
    }

    /**
     * 删除临时文件
     */
    private void deleteTemporaryFiles() {
        deleteAll(listTemporaryFiles());
    }

    /**
     * 删除过期的文件，超过最大的缓存时间
     */
    private void deleteExpiredFiles() {
        if (maxFileAge != -1) {
            deleteAll(listExpiredFiles());
        }
    }

    /**
     * 删除最旧的文件，只保留 （maxFileCount / 2）个
     */
    private void trimByCount() {
        if (maxFileCount != -1) {
            File[] files = listCacheFilesSorted();
            if (files != null && files.length >= maxFileCount) {
                // Keeps the newest maxFileCount/2 files. With 10 files and maxFileCount 10,
                // indexes 0 to 4 are deleted and 5 files remain.
                deleteRange(files, 0, (int) (files.length - (maxFileCount >> 1)));
            }
        }
    }

    /**
     * 将 CACHE 的文件缩减临界大小
     */
    private void trimBySize() {
        if (maxCacheSize != -1) {
            File[] files = listCacheFilesSorted();
            long l = totalLength(files);
            if (files != null && l >= maxCacheSize) {
                // Passes the total minus half the limit. With 100 bytes and a limit of 80 it
                // passes 60, so the oldest files are deleted while their summed length stays
                // within 60.
                trimToSize(files, (int) (l - (maxCacheSize / 2)));
            }
        }
    }

    /**
     * 查找所有的临时文件
     * 
     * @return non-null 文件列表，出错 null
     */
    private File[] listTemporaryFiles() {
        File dir = getCacheDir();
        return dir != null ? dir.listFiles(new FileCacheProvider$TemporaryFileFilter(this)) : null;
    }

    private File[] listExpiredFiles() {
        File dir = getCacheDir();
        return dir != null ? dir.listFiles(new FileCacheProvider$TimeFileFilter(this)) : null;
    }

    /**
     * 将文件按时间进行排序，最后修改时间在前面的排序在前
     * 
     * @return 排好序的 文件，出错 null
     */
    private File[] listCacheFilesSorted() {
        File[] files;
        File dir = getCacheDir();
        if (dir != null) {
            if ((files = dir.listFiles(new FileCacheProvider$CacheFileFilter(this))) != null) {
                // Sorted oldest first, so deleteRange and trimToSize remove the oldest files.
                Arrays.sort(files, new FileCacheProvider$LastModifyComparator(this));
                return files;
            }
        }
        return null;
    }

    /**
     * 删除临时文件
     * 
     * @param key 如果存在，则删除
     */
    public void remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // The key is used unhashed as the file name, the same as a temporary key.
        File file = new File(getTemporaryFilePath(key));
        if (file.exists()) file.delete();
    }

    /**
     * 判断文件是否存在
     * 
     * @param key
     * @return false if key is null or file does not exist; true if file exists
     */
    public boolean exists2(String key) {
        if (key == null) {
            return false;
        }
        // Temporary keys map to their raw name and others to the hashed name. openOutputStream
        // uses the same split.
        String filePath = isTemporaryKey(key) ? getTemporaryFilePath(key) : getFilePath(key);
        return new File(filePath).exists();
    }

    /**
     * Open an output stream.
     * 
     * @param key
     * @return null if cannot get stream; otherwise output stream
     */
    public OutputStream openOutputStream(String key) {
        if (TextUtils.isEmpty(key))
            return null;
        OutputStream os = null;
        ensureDir(getCacheDirPath());
        // The file must already exist. A key from createTemporaryKey already has an empty file, so
        // it can be opened.
        os = openExistingFileOutput(isTemporaryKey(key) ? getTemporaryFilePath(key) : getFilePath(key));
        return os;
    }

    /**
     * Get temporary file path with name
     * 
     * @param name
     * @return path
     */
    public String getTemporaryFilePath(String name) {
        return getCacheDirPath() + "/" + name;
    }

    /**
     * Get non-temporary file path with name
     * 
     * @param name
     * @return null if name is empty; otherwise path
     */
    public String getFilePath(String name) {
        return TextUtils.isEmpty(name) ? null : getCacheDirPath() + "/" + hashName(name);
    }

    /**
     * This method will rename a temporary file to a non-temporary file.
     * 
     * @param tempKey key of temporary file
     * @param key the non-temporary key, can not start with '_'
     * @return true if rename success; otherwise false
     */
    public boolean rename(String tempKey, String key) {
        // A null tempKey or key throws NullPointerException from isTemporaryKey.
        if (!isTemporaryKey(tempKey) || isTemporaryKey(key)) {
            return false;
        }
        File file = null;
        if ((file = new File(getTemporaryFilePath(tempKey))).exists()) {
            // The target is the hashed path of key, where exists2 and openOutputStream look for
            // it.
            return file.renameTo(new File(getFilePath(key)));
        }
        return false;
    }

    /**
     * Create temporary key. The key must start with '_', and can be checked using
     * {@link #isTemporaryKey(String)}.
     * 
     * @return null if failed; otherwise temporary key
     */
    public String createTemporaryKey() {
        // Two keys made in the same millisecond share a name. createNewFile then returns false and
        // null is returned, so no two callers get the same file.
        String key = "_" + System.currentTimeMillis();
        ensureDir(getCacheDirPath());
        File file = new File(getTemporaryFilePath(key));
		try { // atomic
			return file.createNewFile() ? key : null;
		} catch (Exception e) {
		}
        return null;
    }
}
