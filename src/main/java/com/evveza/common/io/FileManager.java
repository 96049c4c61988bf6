/*
 * Manages files under an app cache directory on external storage, plus general copy, delete, write
 * and size-format helpers. The cache root is resolved lazily from a Context by the first call that
 * needs it. It is then kept in a static field shared by all callers. Config, user and device info
 * pass through AdConfigCrypt on write and read, while ad content and writeInfoToFile data are
 * stored as given. Writes go through writeToFile and reads through readFileContent, which returns
 * an empty string for a missing file.
 */
package com.evveza.common.io;

import android.content.Context;
import android.text.TextUtils;

import com.evveza.adreader.util.AdConfigCrypt;
import com.evveza.common.YYLog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import okhttp3.ResponseBody;

public class FileManager {
    /**
     * Root path ending in a separator; empty means not yet resolved. Once set it is never reset,
     * so it keeps the directory from the first Context that resolved it.
     */
    private static String CACHE_FILE_ROOT = "";


    /**
     * Resolves the cache root, then creates it and any missing parents; the mkdirs result is not
     * checked.
     */
    public static void mkRootDirs(Context context) {
        generateCachePath(context);
        createDir(new File(CACHE_FILE_ROOT));
    }

    // 返回最后一个普通文件的删除结果；目录不存在时返回 false
    public static boolean clearDirectory(File file) {
        // Only regular files at this level set the result; results of the recursive calls are
        // dropped, so a directory holding only subdirectories yields false.
        boolean flag = false;
        if(file != null && file.exists()) {
            File[] files = file.listFiles();
            // listFiles gives null when the path is not a readable directory, so an existing plain
            // file passed here is left undeleted and false is returned.
            if(files == null) {
                return false;
            }

            File[] arr1 = files;
            int len = files.length;

            for(int ii = 0; ii < len; ++ii) {
                File f = arr1[ii];
                if(f.isDirectory()) {
                    clearDirectory(f);
                } else {
                    flag = f.delete();
                }
            }

            // Children go first because File.delete removes a directory only once it is empty;
            // this call's result is ignored.
            file.delete();
        }

        return flag;
    }

    /**
     * Streams the body into filePath/savaName in 4 KB chunks, returning true on success and false
     * on any IOException, including one thrown while closing in the finally block.
     */
    public boolean writeResponseBodyToDisk(ResponseBody body, String filePath, String savaName) {
        try {
            File file = new File(filePath, savaName);
            if(file.exists()){
                // deleteOnExit only schedules removal at VM exit, so an existing file stays here;
                // the FileOutputStream opened below truncates it instead.
                file.deleteOnExit();
            }
            file.createNewFile();
            InputStream is = null;
            OutputStream os = null;
            try {
                byte[] bys = new byte[1024 * 4];
                body.contentLength();
                is = body.byteStream();
                os = new FileOutputStream(file);
                while (true) {
                    int read = is.read(bys);
                    if (read == -1) {
                        break;
                    }
                    os.write(bys, 0, read);
                }
                os.flush();
                is.close();
                os.close();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (is != null) {
                    is.close();
                }
                if (os != null) {
                    os.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Removes deletePath recursively by starting the external rm -r command instead of using File
     * APIs.
     */
    public static void deleteFile(String deletePath) {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process proc = runtime.exec(new String[]{"rm", "-r", deletePath});
            // The command's standard output is read to its end; the exit status is never checked,
            // so a failed rm goes unreported and only an IOException from starting it is printed.
            BufferedReader in = new BufferedReader(new InputStreamReader(proc.getInputStream()));
            StringBuffer stringBuffer = new StringBuffer();
            char[] buffer = new char[1024];
            int read = 0;
            while ((read = in.read(buffer)) != -1) {
                stringBuffer.append(buffer, 0, read);
            }
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean exists(File file){
        return file.exists();
    }
    
    /**
     * Creates the directory and any missing parents when absent; a failed mkdirs is not reported.
     */
    public static void createDir(File file){
        if(!exists(file)){
            file.mkdirs();
        }
    }
    
    /**
     * 从Asset中复制文件到指定的目录中
     * @param ctx
     * @param sourceDir    Asset中的源文件目录
     * @param outDir      需要复制到的目标文件夹
     *
     */

    public static void copyAssets(Context ctx, String sourceDir , String outDir)
    {
    	String[] fileList = null;
    	try {
    		// Lists the entries directly under sourceDir; an empty sourceDir lists the asset root.
    		fileList = ctx.getResources().getAssets().list(sourceDir);
		} catch (IOException e) {
			// If listing fails, nothing is copied and the caller is not told.
			return;
		}
    	File out = new File(outDir);
    	if (!out.exists())
    	{
    		out.mkdirs();
    	}
    	InputStream in = null;
    	for (int i = 0; i < fileList.length; i++)
    	{
    		try {
    			// An entry counts as a file only if its name contains a dot; a dotless name is
    			// treated as a subdirectory and handled by recursion.
    			if (fileList[i].contains("."))
    			{
    				File outFile = new File(out, fileList[i]);
    				// An existing target is removed first, so each copied file is written from
    				// scratch.
    				if(outFile.exists())
    				    outFile.delete();
    		        
    		        // Asset paths use '/' with no leading slash, so a root-level entry is opened
    		        // by its bare name.
    		        if(sourceDir.length() != 0)
    		            in = ctx.getAssets().open(sourceDir+"/"+fileList[i]);
    		        else
    		            in = ctx.getAssets().open(fileList[i]);
					OutputStream out1 = new FileOutputStream(outFile);
    				byte[] buf = new byte[1024];
    	            int count;
    	            while ((count = in.read(buf)) > 0)
    	            {
    	                out1.write(buf, 0, count);
    	            }
    	            in.close();
    	            out1.close();
    			}
    			else
    			{
    			   // At the root no separator is inserted, so outDir should end in one: sourceDir
    			   // "" and outDir "/x/" with entry "fonts" recurse into ("fonts", "/x/fonts/"),
    			   // whose "a.ttf" is then copied to "/x/fonts/a.ttf".
    			   if(sourceDir.length()==0)
    			      copyAssets(ctx,fileList[i],outDir+fileList[i]+"/");
    			   else
    			      copyAssets(ctx,sourceDir+"/"+fileList[i],outDir +"/"+fileList[i]+"/");
    			}
			} catch (FileNotFoundException e) {
				// A failure on one entry is printed and the loop continues with the next entry.
				e.printStackTrace();
			}catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
    /**
     * 将目录中的每个文件复制到目标目录
     * @param sourceF
     * @param outDir
     * @throws IOException
     */
    public static void copyDirFile(File sourceF, String outDir)throws IOException{
    	// sourceF must be an existing directory. Each direct child is copied under its own name
    	// with no recursion; a subdirectory child makes copyFile throw, which stops the remaining
    	// copies.
    	File[] subF = sourceF.listFiles();
    	for(int i=0;i<subF.length;i++){
    		String fileName = subF[i].getName();
    		File outf = new File(outDir,fileName);
    		copyFile(subF[i], outf);
    	}
    }
    
    //拷贝文件
    public static void copyFile(File sourceF,File targetF) throws IOException {
    	BufferedInputStream inBuff=null;
        BufferedOutputStream outBuff=null;  
        try {
            // targetF is created or truncated, and its parent directory must already exist.
            inBuff=new BufferedInputStream(new FileInputStream(sourceF));
            outBuff=new BufferedOutputStream(new FileOutputStream(targetF));

            // Copies in 5 KB chunks until read returns -1.
            byte[] b=new byte[1024*5];
            int len;
            while ((len=inBuff.read(b)) != -1) {
                outBuff.write(b, 0, len);
            }
            outBuff.flush();
        } finally {
            if(inBuff!=null)
                inBuff.close();
            if(outBuff!=null)
                outBuff.close();
        }
    }

    /**
     * Returns the raw text of a cache file with no decryption, unlike the typed getters below.
     */
    public static String getFileInfo(Context context, String fileName){
        generateCachePath(context);
        return readFileContent(new File(CACHE_FILE_ROOT,fileName));
    }

    public static void writeUserInfoFile(Context context, String info){
        YYLog.logE("userInfo", "writeUserInfoFile");
        generateCachePath(context);
        // Stored encrypted, so the file must be read back through getUserInfoFile.
        info = AdConfigCrypt.encrypt(context, info);
        File file = new File(CACHE_FILE_ROOT,FileName.USER_INFO);
        // writeToFile only creates the file through getFilePath when the parent is already a
        // directory, so the parent is made here first for a fresh cache root.
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        writeToFile(file, info);
    }

    public static String getUserInfoFile(Context context){
        generateCachePath(context);
        String content = readFileContent(new File(CACHE_FILE_ROOT,FileName.USER_INFO));
        // A missing file and an empty file both yield "". Non-empty text reaches decrypt with a
        // trailing newline added by readFileContent.
        if(!TextUtils.isEmpty(content)){
            return AdConfigCrypt.decrypt(context, content);
        }
        return "";
    }

    public static void writeDeviceInfoFile(Context context, String info){
        generateCachePath(context);
        // Same encrypt-then-write flow as user info, stored in info.yy.
        info = AdConfigCrypt.encrypt(context, info);
        File file = new File(CACHE_FILE_ROOT,FileName.DEVICE_INFO);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        writeToFile(file, info);
    }

    public static String getDeviceInfoFile(Context context){
        generateCachePath(context);
        String content = readFileContent(new File(CACHE_FILE_ROOT,FileName.DEVICE_INFO));
        if(!TextUtils.isEmpty(content)){
            return AdConfigCrypt.decrypt(context, content);
        }
        return "";
    }

    public static void writeAppConfig(Context context, String info){
        generateCachePath(context);
        // Stored encrypted in config.yy and read back by getAppConfig.
        info = AdConfigCrypt.encrypt(context, info);
        File file = new File(CACHE_FILE_ROOT,FileName.APP_CONFIG);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        writeToFile(file, info);
    }

    /**
     * Stores info unencrypted. The lock is on the FileManager class, and this is the only
     * synchronized method, so it does not serialise with the other writers.
     */
    public static synchronized void writeInfoToFile(Context context,String info,String fileName){
        generateCachePath(context);
        File file = new File(CACHE_FILE_ROOT,fileName);
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        writeToFile(file, info);
    }

    public static String getAppConfig(Context context){
        generateCachePath(context);
        String content = readFileContent(new File(CACHE_FILE_ROOT,FileName.APP_CONFIG));
        if(!TextUtils.isEmpty(content)){
            return AdConfigCrypt.decrypt(context, content);
        }
        return "";
    }

    /**
     * Expects a caller-named file that was written encrypted; plain content would be passed to
     * decrypt as well.
     */
    public static String getFullScreenInfoFile(Context context, String fileName){
        generateCachePath(context);
        String content = readFileContent(new File(CACHE_FILE_ROOT, fileName));
        if(!TextUtils.isEmpty(content)){
            return AdConfigCrypt.decrypt(context, content);
        }
        return "";
    }

    public static void writeAdContentFile(Context context, int adSite, String jsonStr){
        generateCachePath(context);
        // One unencrypted file per slot, e.g. adSite 3 gives "3.ad" under the cache root.
        File file = new File(CACHE_FILE_ROOT,adSite+".ad");
        if(!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        writeToFile(file,jsonStr);
    }

    public static String getAdContentFile(Context context, int adSite){
        generateCachePath(context);
        return readFileContent(new File(CACHE_FILE_ROOT,adSite+".ad"));
    }

    public static void deleteAdContentFile(Context context, int adSite){
        generateCachePath(context);
        File file = new File(CACHE_FILE_ROOT,adSite+".ad");
        if(file.exists()){
            // The delete result is ignored, so callers cannot tell whether removal happened.
            file.delete();
        }
    }

    public static void deleteFileByName(Context context, String fileName){
        generateCachePath(context);
        File file = new File(CACHE_FILE_ROOT,fileName);
        if(file.exists()){
            file.delete();
        }
    }

    public static void writeToFile(File file, String info){
        if(file == null) {
            return;
        }
        // When the parent is an existing directory, getFilePath makes sure the file exists.
        // Otherwise FileWriter is tried directly and any IOException is only printed.
        if(file.getParentFile()!=null && file.getParentFile().isDirectory()) {
            file = getFilePath(file.getParentFile().getAbsolutePath(), file.getName());
        }
        FileWriter fileWriter = null;
        try {
            // FileWriter replaces earlier content and uses the platform default charset, which on
            // Android is UTF-8, matching readFileContent.
            fileWriter = new FileWriter(file);
            fileWriter.write(info);
        } catch (IOException e) {
            // Errors are printed, not returned, so callers cannot tell whether the write
            // succeeded.
            e.printStackTrace();
        } finally{
            try {
                if(fileWriter != null) {
                    fileWriter.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void writeToFileWithDel(File file, String info){
        if(file == null) {
            return;
        }
        // Removing the file first means it is recreated as a new file rather than truncated in
        // place.
        if(file.exists()){
            file.delete();
        }
        if(file.getParentFile()!=null && file.getParentFile().isDirectory()) {
            file = getFilePath(file.getParentFile().getAbsolutePath(), file.getName());
        }
        FileWriter fileWriter = null;
        try {
            fileWriter = new FileWriter(file);
            fileWriter.write(info);
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            try {
                if(fileWriter != null)
                    fileWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads as UTF-8 line by line and ends every line, the last included, with "\n", so "ab" gives
     * "ab\n" and "\r\n" endings become "\n".
     */
    public static String readFileContent(File file){
        StringBuilder sb = new StringBuilder();
        // A missing file skips reading and returns "".
        if(file.exists()){
            InputStream instream;
            try {
                instream = new FileInputStream(file);
                InputStreamReader inputreader = null;
                try {
                    inputreader = new InputStreamReader(instream,"utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                //分行读取
                while (( line = buffreader.readLine()) != null) {
                    sb.append(line+"\n");
                }
                buffreader.close();
                instream.close();//关闭输入流
            } catch (FileNotFoundException e) {

            } catch (IOException e) {
                // On a read error the lines read so far are returned.
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    private static void generateCachePath(Context context){
        // Root is the app's external files dir followed by /.yyreader/cache/ with a trailing
        // separator, so callers can join names directly.
        if(TextUtils.isEmpty(CACHE_FILE_ROOT))
            CACHE_FILE_ROOT = context.getExternalFilesDir(null)+ File.separator+".yyreader"+File.separator+"cache"+File.separator;
    }

    public static String getCachePath(Context context){
        if(TextUtils.isEmpty(CACHE_FILE_ROOT))
            CACHE_FILE_ROOT = context.getExternalFilesDir(null)+File.separator+".yyreader"+File.separator+"cache"+File.separator;
        return CACHE_FILE_ROOT;
    }

    /**
     * Holds the file names for the encrypted user, device and config data; the constants are
     * reached as FileName.USER_INFO without any instance.
     */
    public class FileName{
        public static final String USER_INFO = "user.yy";
        public static final String DEVICE_INFO = "info.yy";
        public static final String APP_CONFIG = "config.yy";
    }

    /**
     * 创建目录（不存在时）
     *
     * @param filePath 目录路径
     */
    public static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // Creates missing parents too; any exception, including a failed mkdirs, is
                // swallowed.
                file.mkdirs();
            }
        } catch (Exception e) {
        }
    }

    public static File getFilePath(
            String filePch, String fileName) {
        // Makes sure the directory exists first, since createNewFile fails without a parent.
        makeRootDirectory(filePch);
        File file = null;
        try {
            file = new File(filePch, fileName);
            // createNewFile leaves an existing file untouched; on failure the File is still
            // returned.
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 将字节数格式化为带单位的字符串
     *
     * @return 格式化后的大小
     */
    public static String getFormatLength(long size) {
        // Thresholds use 1024 steps with one decimal, e.g. 1536 gives 1536/1024 = 1.5, so "1.5KB".
        // String.format uses the default locale, so the decimal mark may be a comma.
        if (size >= 1024 * 1024 * 1024) {
            return String.format("%.1fGB", size / (1024f * 1024f * 1024f));
        } else if (size >= 1024 * 1024) {
            return String.format("%.1fMB", size / (1024f * 1024f));
        } else if (size >= 1024) {
            return String.format("%.1fKB", size / 1024f);
        } else {
            // Sizes below 1024, negatives included, are shown as the raw count with "B", e.g.
            // "1023B".
            return String.valueOf(size + "B");
        }
    }

    public static File getRealFileName(String baseDir, String absFileName) {
        // Builds a File under baseDir from a '/'-separated name. For example "a/b/c.txt" with
        // baseDir "/d" creates "/d/a/b" and returns "/d/a/b/c.txt".
        String[] dirs = absFileName.split("/");
        File ret = new File(baseDir);
        String substr = null;
        // Only a name made of slashes, such as "/", splits to an empty array; then baseDir itself
        // is returned.
        if (dirs.length >= 1) {
            for (int i = 0; i < dirs.length - 1; i++) {
                substr = dirs[i];
                try {
                    // Each segment is rebuilt by taking its ISO-8859-1 bytes and decoding them as
                    // GB2312.
                    substr = new String(substr.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                ret = new File(ret, substr);
            }
            // Only the directory chain is created; the last segment is returned as a path and no
            // file is created for it.
            if (!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length - 1];
            try {
                substr = new String(substr.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ret = new File(ret, substr);
        }

        return ret;
    }


}
