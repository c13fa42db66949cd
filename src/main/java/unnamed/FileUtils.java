/*
 * Gathers file helpers for encrypted storage: reading raw resources and whole files, writing
 * bytes, deleting, listing names, choosing internal or external storage and opening files in a
 * viewer. Encryption goes through DatabaseManager, and each encrypted file gets a record in the
 * HashDBTable table that holds a digest used for integrity checks. saveEncryptedFile writes the
 * ciphertext and then calls saveHashRecord, and verifyHash later recomputes the digest and
 * compares it with the stored one. Instance methods that reach DatabaseManager, resources or
 * activities need the Context constructor.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.lanrano.mkavach.entities.ss.HashDBTable;

@SuppressLint("NewApi")
public class FileUtils {
    
    /**
     * Stays null with the no-argument constructor, so only the static helpers and the plain file
     * read and write methods work on such an instance.
     */
    private Context context;

    public FileUtils(Context context) {
        this.context = context;
    }
    public FileUtils()
    {

    }

    /**
     * Joins all lines with no separators, since readLine drops line terminators, so the content
     * "a\nb" comes back as "ab"; an IOException yields null.
     */
    public String readRawResource(int resourceId) {
        String toRet = null;
        InputStream inputstream = context.getApplicationContext().getResources().openRawResource(resourceId);
        InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
        BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
        StringBuilder text = new StringBuilder();
        String line;
        try {
            while (( line = bufferedreader.readLine()) != null) {
                text.append(line);
            }
            toRet = text.toString();
        } catch (IOException e) {
        } finally {
            try {
                // Closing the BufferedReader also closes the wrapped reader and resource stream.
                bufferedreader.close();
            } catch (IOException e) {
            }
        }
        return toRet;
    }

    /**
     * Sizes the buffer from file.length() cast to int and fills it with one read call; returns
     * null when the file is missing or the read fails.
     */
    public byte[] readFileBytes(File file){
        FileInputStream fis = null;
        byte[] bytes = null;
        try {
            fis = new FileInputStream(file);
            // Create byte array large enough to hold the content
            bytes = new byte[(int) file.length()];
            fis.read(bytes);

        } catch (FileNotFoundException ex) {
            System.out.println("File not found"+ex);
        } catch (IOException ioException) {
            System.out.println("Exception while reading file " + ioException);
            bytes = null;
        } finally {
            // close the streams using close method
            try {
                if (fis != null) {
                    fis.close();
                }

            } catch (IOException ioe) {
                System.out.println("Error while closing stream: " + ioe);
            }
        }
        return bytes;
    }

    /**
     * FileOutputStream replaces any existing content; true is returned only when the write itself
     * finishes, and a failure while closing is logged without changing the result.
     */
    public boolean writeFileBytes(File targetFile,byte[] data){
        FileOutputStream fos = null;
        boolean status=false;
        try {
            fos = new FileOutputStream(targetFile);
            fos.write(data);
            status=true;
        } catch (FileNotFoundException ex) {
            System.out.println("File not found"+ex);
        } catch (IOException ioException) {
            System.out.println("Exception while writing file " + ioException);
        } finally {
            // close the streams using close method
            try {
                if (fos != null) {
                    fos.close();
                }

            } catch (IOException ioe) {
                System.out.println("Error while closing stream: " + ioe);
            }
        }
        return status;

    }

    /**
     * File.delete returns false for a non-empty directory or a missing file.
     */
    public static boolean deleteFile(File filePath){
        return filePath.delete();
    }

    /**
     * Deletes only the direct children, stopping and returning false at the first one that fails,
     * such as a non-empty subdirectory; a non-directory or an empty directory gives true.
     */
    public static boolean deleteDirectoryContents(File filePath){
        File f=filePath;
        boolean result=false;
        File[] files = f.listFiles();
        if(files!=null) { // null when not a directory or on I/O error

            for(File f1: files)
            {
                result = f1.delete();

                if(result) {

                } else {
                    return result;
                }
            }
        }
        return true;
    }

    /**
     * Returns 0 on success and 1 on any failure; the ciphertext goes to AppConfig.pendingFileName
     * joined with filePath, so "x.enc" is written as pendingFileName + "/x.enc", and the hash
     * record is keyed by that same filePath.
     */
    public int saveEncryptedFile(String filePath,byte[] data){
        int status=0;
        DatabaseManager dbManger=new DatabaseManager(context, AppConfig.emptyStringValue);
        byte[] encryptedData=dbManger.encrypt(data);
        dbManger.close();

        if((encryptedData==null)||(writeFileBytes(new File(AppConfig.pendingFileName+File.separator+filePath),encryptedData)!=true)){
            status=1;
        }else{
            // The digest is taken over the Base64 form of the ciphertext (DEFAULT adds line
            // breaks), so verifyHash must later be given the same encoded bytes to match.
            int opStatus=saveHashRecord(Base64.encode(encryptedData, Base64.DEFAULT),filePath);
            if(opStatus!=0){
                status=1;
            }
        }
        return status;
    }

    /**
     * Opens a DatabaseManager for this single call and closes it afterwards, returning whatever
     * its decrypt gives.
     */
    public byte[] decryptBytes(String filePath,byte[] data){
        DatabaseManager dbManger=new DatabaseManager(context, AppConfig.emptyStringValue);
        byte[] encryptedData=dbManger.decrypt(data);
        dbManger.close();

        return  encryptedData;
    }

    /**
     * Returns null when the path is missing, not a directory or empty; the array has one slot per
     * entry and directory slots stay null, so one file plus one subdirectory yields two elements,
     * one null.
     */
    static public String[] listFileNames(String path){
        String pathName="";
        File dir = new File(path);
        if(dir.exists()==false){
            return null;
        }
        File[] filelist = dir.listFiles();
        if((filelist==null)||(filelist.length<=0)){
            return null;
        }
        String fileNames[]=new String[filelist.length];
        for (int i = 0; i < filelist.length; i++) {
            if(filelist[i].isFile()){
                System.out.println("File: "+filelist[i].getName()+"\t\tpath: "+path);
                pathName=filelist[i].getName();
                fileNames[i]=pathName;
            }
            else if(filelist[i].isDirectory()){
                System.out.println("Directory: "+filelist[i].getName()+"\t\tpath: "+path);
            }
        }
        return fileNames;
    }

    /**
     * The result depends only on the external storage state: when mounted it is the app-specific
     * external files directory, otherwise null. Any exception, including a null from
     * getExternalFilesDir, is caught and also yields null.
     */
    public static String getExternalStoragePath(Context context){
        String outPath=null;
        String state = null;
        try{
            state = Environment.getExternalStorageState();
            FileReader reader = null;
            File file = new File("/system/etc/vold.fstab");

            try {
                reader = new FileReader(file);
            } catch (FileNotFoundException fe) {
                fe.printStackTrace();
                Log.d("FileUtils", "Exception file read ");
            }

            String mount = null;
            BufferedReader breader = null;
            if (reader != null)
                try {
                    breader = new BufferedReader(reader);
                    String line = breader.readLine();
                    while (line != null) {
                        Log.d("FileUtils", "Inside while: ");
                        if (line.startsWith("dev_mount")) {
                            // Splits on single whitespace characters, taking the third field as
                            // the mount point.
                            String[] tokens = line.split("\\s");
                            mount = tokens[2]; // mount_point
                            if (!Environment.getExternalStorageDirectory().getAbsolutePath().equals(mount)) {
                                Log.d("FileUtils", "Break : ");
                                break;
                            }
                        }
                        line = breader.readLine();
                    }

                } catch (IOException iexp) {
                    iexp.printStackTrace();
                    Log.d("FileUtils", "Exception : ");
                } finally {
                    try {
                        if (reader != null)
                            reader.close();
                        if (breader != null)
                            breader.close();
                    } catch (IOException exp) {
                        exp.printStackTrace();
                    }

                }
            Log.d("FileUtils", "State : " + state + " -=-=Public=-  "
                    + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));


            // Removed, badly removed and unmounted states fall through and leave outPath null.
            if (Environment.MEDIA_REMOVED.equals(state)) {
            } else if (Environment.MEDIA_BAD_REMOVAL.equals(state)) {
            } else if (Environment.MEDIA_UNMOUNTED.equals(state)) {
            }
            // Check that it's actually mounted
            else if (Environment.MEDIA_MOUNTED.equals(state)) {
                File output = context.getExternalFilesDir(null).getAbsoluteFile();
                String extAppPath = output.toString();
                outPath = extAppPath;
            }
        }catch (Exception exp){
            exp.printStackTrace();
        }

        return outPath;
    }

    /**
     * Absolute path of the app-private files directory.
     */
    public static String getInternalFilesPath(Context context){
        File myFile;
        myFile = context.getFilesDir();
        myFile = myFile.getAbsoluteFile();
        return myFile.toString();
    }

    /**
     * The secure storage folder: app files, or app external files when storagePref says so.
     */
    public static String getStoragePath(Context context){
        // Any stored value other than "internal" selects external storage, which can be null when
        // that storage is not mounted.
        String value = PrefsHelper.getString(context, "storagePref", "storage", "internal");
        return value.equals("internal") ? getInternalFilesPath(context) : getExternalStoragePath(context);
    }

    /**
     * The target sits under AppConfig.emptyStatus; a failed createNewFile is only logged, and the
     * outcome of writeFileBytes decides the result.
     */
    public  boolean saveToBackupDir(byte[] fileData,String filename){
        boolean status=false;
        File targetFile=new File(AppConfig.emptyStatus+File.separator+filename);
        if(targetFile.exists()==false){
            try {
                targetFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        status=writeFileBytes(targetFile,fileData);
        return status;
    }

    /**
     * Returns 0 when the insert succeeds and 1 when it returns -1. The database version is read
     * into the shared AppConfig.defaultIndex and bumped: with version 3 the manager opens at 4,
     * and creating a missing table moves defaultIndex to 5.
     */
    public int saveHashRecord(byte[] data,String filename){
        int status=0;
        long dbStatus=-1;
        DigestUtilSecond du=new DigestUtilSecond();
        byte[] hashCode=du.digest(data);
        HashDBTable hdbt=new HashDBTable();
        AppConfig.defaultIndex=DatabaseManager.getVersion(context);
        DatabaseManager dbManger=new DatabaseManager(context,hdbt, ++AppConfig.defaultIndex, AppConfig.emptyStringValue);
        if(DatabaseManager.tableExists(context, HashDBTable.class)==false) {
            dbManger.create();
            ++AppConfig.defaultIndex;
        }
        else{
            dbManger.open();
        }
        hdbt.setFileName(filename);
        // Stored as a Base64 DEFAULT string so verifyHash can compare strings made with the same
        // encoding.
        hdbt.setHashValue(Base64.encodeToString(hashCode,Base64.DEFAULT));
        dbStatus=dbManger.insert(hdbt);
        dbManger.close();
        if(dbStatus==-1){
            status=1;
        }
        return status;
    }

    /**
     * Looks up rows by filename and uses only the first match; returns false when no row exists,
     * its hash is null, or the recomputed Base64 digest differs.
     */
    public boolean verifyHash(byte[] data,String filename){
        boolean status=false;
        String accessStatus=null;
        HashDBTable hdbt=new HashDBTable();
        // Opened with AppConfig.invalidIndex as the version, unlike saveHashRecord, which derives
        // one from the current database.
        DatabaseManager dbManger=new DatabaseManager(context,hdbt, AppConfig.invalidIndex, AppConfig.emptyStringValue);
        dbManger.open();
        hdbt.setFileName(filename);
        DbEntity[] obj= dbManger.select(HashDBTable.class, new EntityHolder(hdbt));
        dbManger.close();
        if((obj==null)||(obj.length==0)){
            return false;
        }
        HashDBTable hdbtobj=(HashDBTable)obj[0];
        accessStatus=hdbtobj.getHashValue();
        if(accessStatus==null){
            return false;
        }
        DigestUtilSecond du=new DigestUtilSecond();
        byte[] hashCode=du.digest(data);
        String hashCode64=Base64.encodeToString(hashCode,Base64.DEFAULT);
        status=accessStatus.equals(hashCode64);
        return status;
    }

    @SuppressLint("NewApi")
    public boolean openWithViewer(File file,String filename) {
        boolean status=true;
        MimeTypeMap myMime = MimeTypeMap.getSingleton();

        String extension=MimeTypeMap.getFileExtensionFromUrl(file.getPath());
        if((extension==null)||(extension.isEmpty()==true)){
            if(filename.contains(".")) {
                extension=filename.substring(filename.lastIndexOf(".") + 1);
            }
        }
        String mimeType = myMime.getMimeTypeFromExtension(extension);

        if((extension==null)||(extension.isEmpty()==true)){
            file.delete();
            status=false;
        }
        else{
            try {
                Intent newIntent = new Intent();
                // NEW_TASK lets the activity start from a non-Activity context.
                newIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                newIntent.setAction(android.content.Intent.ACTION_VIEW);
                newIntent.setDataAndType(Uri.fromFile(file),mimeType);
                context.startActivity(newIntent);

            } catch (Exception e) {
                e.printStackTrace();
                status = false;
                file.delete();
            }

        }
        return status;
    }


    /**
     * True only when free space under AppConfig.pendingFileName is strictly greater than
     * AppConfig.maxFileSizeBytes.
     */
    public static boolean isSpaceAvailable(){
        boolean status=false;
        long freeSpace= StorageSpaceUtils.getAvailableSpace(AppConfig.pendingFileName);
        if(freeSpace>AppConfig.maxFileSizeBytes){
            status=true;
        }
        return status;
    }
    /**
     * True only when the file's length is strictly less than the free space; a missing file has
     * length 0.
     */
    public static boolean fitsFreeSpace(File file){
        boolean status=false;
        long freeSpace= StorageSpaceUtils.getAvailableSpace(AppConfig.pendingFileName);
        if(file.length()<freeSpace){
            return true;
        }
        return status;
    }
}
