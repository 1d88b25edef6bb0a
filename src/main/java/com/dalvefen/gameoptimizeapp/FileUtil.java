/*
 * Reads and writes small text files in the app's private file storage: numbered slots named
 * "file<n>.dat", a numeric setting in "set.dat", a numeric flag in "agree.dat", and files by
 * arbitrary name. Writers replace the whole file with the string's default-charset bytes and
 * return true only when both write and close succeed. Readers trim the text and report failure
 * through sentinel values rather than exceptions: "err1"/"err2", -1/-2, 0 or "", depending on the
 * method. AllFileDelete ties these together by using the count in set.dat as the highest slot to
 * delete and then resetting that count to "0".
 */
package com.dalvefen.gameoptimizeapp;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

    public FileUtil(){


    }

    public static String fileRead(Context MainC,  int iNum){
        String sfile = "file" + iNum + ".dat";
        // The buffer is sized to the file's length, which is 0 for a missing file; openFileInput
        // then throws and the method returns "err1".
        int iSize = (int)MainC.getFileStreamPath(sfile).length();


        FileInputStream fis;
        byte[] buffer = new byte[iSize];
        String str;
        try {
            fis = MainC.openFileInput(sfile);
            fis.read(buffer);
            str = new String(buffer);
            fis.close();
            str = str.trim();
        } catch (FileNotFoundException e1) {
            Log.e("FileRead ERROR","FileNotFoundException");
            // These are sentinel strings for a missing file and an I/O failure; callers can't tell
            // them apart from a file whose trimmed content is the same text.
            return "err1";
        } catch (IOException e1) {
            Log.e("FileRead ERROR","IOException");
            return "err2";
        }
        return str;
    }

    public static boolean fileWrite(Context MainC, String sData , int iNum){
        boolean bResult = false;
        FileOutputStream fos;
        byte[] outByte;
        String sfile = "file" + iNum + ".dat";
        try {
            // MODE_PRIVATE truncates any existing slot file, so the previous content is replaced,
            // not appended to.
            fos = MainC.openFileOutput(sfile, Context.MODE_PRIVATE);
            outByte = sData.getBytes();
            try {
                fos.write(outByte);
                fos.close();
                bResult = true;
            } catch (IOException e) {
                Log.e("fileWrite Error "  ,"IOException");
            }
        } catch (FileNotFoundException e) {
            Log.e("fileWrite Error "  ,"FileNotFoundException");
        }
        return bResult;
    }

    public static int fileAgreeRead(Context MainC){

        FileInputStream fis;
        // The buffer is a fixed 2048 bytes; unused zero bytes decode to U+0000 characters, which
        // trim removes because they sort below the space character, leaving just the digits.
        byte[] buffer = new byte[2048];
        int iNumber;
        try {
            fis = MainC.openFileInput("agree.dat");
            fis.read(buffer);
            String str =  new String(buffer) ;
            fis.close();
            str = str.trim();
            // Only file exceptions are caught, so content that is not an integer throws
            // NumberFormatException to the caller.
            iNumber = Integer.parseInt(str);
        } catch (FileNotFoundException e1) {
            Log.e("fileSettingRead ERROR","FileNotFoundException");
            // -1 means the file is absent and -2 means a read failure.
            iNumber = -1;

        } catch (IOException e1) {
            Log.e("fileSettingRead ERROR","IOException");
            iNumber = -2;

        }
        return iNumber;

    }


    public static boolean fileAgreeWrite(Context MainC, String sData){
        boolean bResult = false;
        FileOutputStream fos;
        byte[] outByte;

        try {
            fos = MainC.openFileOutput("agree.dat", Context.MODE_PRIVATE);
            outByte = sData.getBytes();
            try {
                fos.write(outByte);
                fos.close();
                bResult = true;
            } catch (IOException e) {
                Log.e("fileSettingWrite Error "  ,"IOException");
            }
        } catch (FileNotFoundException e) {
            Log.e("fileSettingWrite Error "  ,"FileNotFoundException");
        }
        return bResult;
    }

    /**
     * Reads set.dat the same way fileAgreeRead reads its file: it returns the trimmed integer
     * content, -1 when the file is missing and -2 on an I/O error.
     */
    public static int fileSettingRead(Context MainC){

        FileInputStream fis;
        byte[] buffer = new byte[2048];
        int iNumber;
        try {
            fis = MainC.openFileInput("set.dat");
            fis.read(buffer);
            String str =  new String(buffer) ;
            fis.close();
            str = str.trim();
            iNumber = Integer.parseInt(str);
        } catch (FileNotFoundException e1) {
            Log.e("fileSettingRead ERROR","FileNotFoundException");
            iNumber = -1;

        } catch (IOException e1) {
            Log.e("fileSettingRead ERROR","IOException");
            iNumber = -2;

        }
        return iNumber;

    }


    public static boolean fileSettingWrite(Context MainC, String sData){
        boolean bResult = false;
        FileOutputStream fos;
        byte[] outByte;

        try {
            fos = MainC.openFileOutput("set.dat", Context.MODE_PRIVATE);
            outByte = sData.getBytes();
            try {
                fos.write(outByte);
                fos.close();
                bResult = true;
            } catch (IOException e) {
                Log.e("fileSettingWrite Error "  ,"IOException");
            }
        } catch (FileNotFoundException e) {
            Log.e("fileSettingWrite Error "  ,"FileNotFoundException");
        }
        return bResult;
    }

    /**
     * Renames slot iPre to slot iNow only when the source exists and the target does not. For
     * example, iPre 3 and iNow 2 moves file3.dat to file2.dat if file2.dat is absent. Returns true
     * only when renameTo succeeds.
     */
    public static boolean fileNameChange(Context MainC,int iPre,int iNow){
        String sPreFile = "file" + iPre + ".dat";
        String sNowFile = "file" + iNow + ".dat";
        boolean rex = false;
        File filePre = MainC.getFileStreamPath(sPreFile);
        if(filePre.isFile()){
            File fileNow = MainC.getFileStreamPath(sNowFile);
            if(!fileNow.isFile()){
                if (filePre.renameTo(fileNow)) {
                    rex = true;
                }
            }
        }
        return rex;
    }

    public static boolean fileDelete(Context MainC,  int iNum){
        String sfile = "file" + iNum + ".dat";
        boolean bResult = false;
        File fileDelPath = MainC.getFileStreamPath(sfile);
        if(fileDelPath.isFile()) {
            // The result reports that the file existed before the call; the return value of delete
            // is not checked.
            fileDelPath.delete();
            bResult = true;
        }
        return bResult;
    }


    public static boolean isMyFile(Context MainC,  int iNum){
        String sfile = "file" + iNum + ".dat";
        File fileIs = MainC.getFileStreamPath(sfile);
        return fileIs.isFile();
    }


    public static boolean AllFileDelete(Context MainC){
        // Uses set.dat's count as the highest slot number, so "3" deletes file1.dat through
        // file3.dat. A missing set.dat gives -1, the loop does no work, and the method still
        // writes "0".
        int iMaxFile = fileSettingRead(MainC);
        for(int i=1;i<=iMaxFile;i++){
            if(fileDelete(MainC,i)){

            }

        }

        // The result is that of writing "0" to set.dat, regardless of how many slot deletions
        // succeeded.
        return fileSettingWrite(MainC,"0");

    }


    public static int fileNameRead(Context MainC, String sFileName){
        // Works like fileRead but takes a file name; a missing file or an I/O error yields 0,
        // which can't be told apart from a stored "0".
        int iSize = (int)MainC.getFileStreamPath(sFileName).length();
        int iResult= 0;

        FileInputStream fis;
        byte[] buffer = new byte[iSize];
        String str;
        try {
            fis = MainC.openFileInput(sFileName);
            fis.read(buffer);
            str = new String(buffer);
            fis.close();
            str = str.trim();
            iResult = Integer.parseInt(str);

        } catch(FileNotFoundException e1) {
        } catch(IOException e1) {
        }
        return iResult;
    }

    public static String fileNameReadString(Context MainC, String sFileName){
        int iSize = (int)MainC.getFileStreamPath(sFileName).length();
        // The empty string is returned when the file is missing or can't be read.
        String sResult = "";

        FileInputStream fis;
        byte[] buffer = new byte[iSize];
        String str;
        try {
            fis = MainC.openFileInput(sFileName);
            fis.read(buffer);
            str = new String(buffer);
            fis.close();
            sResult = str.trim();

        } catch(FileNotFoundException e1) {
        } catch(IOException e1) {
        }
        return sResult;
    }

    public static boolean fileNameWrite(Context MainC,String sFileName, String sData){
        boolean bResult = false;
        FileOutputStream fos;
        byte[] outByte;

        try {
            fos = MainC.openFileOutput(sFileName, Context.MODE_PRIVATE);
            outByte = sData.getBytes();
            try {
                fos.write(outByte);
                fos.close();
                bResult = true;
            } catch (IOException e) {
            }
        } catch (FileNotFoundException e) {
        }
        return bResult;
    }


    /**
     * Returns true when the file existed before the call, as fileDelete does.
     */
    public static boolean fileNameDelete(Context MainC,  String sFileName){
        boolean bResult = false;
        File fileDelPath = MainC.getFileStreamPath(sFileName);
        if(fileDelPath.isFile()) {
            fileDelPath.delete();
            bResult = true;
        }
        return bResult;
    }


    public static boolean fileNameIs(Context MainC,  String sFileName){
        File file = MainC.getFileStreamPath(sFileName);
        return file.isFile();
    }

    public static String fileFavoRead(Context MainC, String sFileName ){
        // The buffer is a fixed 1024 bytes, so at most the first 1024 bytes are read; the zero
        // padding is trimmed away as in fileAgreeRead.
        int iSize = 1024;
        FileInputStream fis;
        byte[] buffer = new byte[iSize];
        String str;
        try {
            fis = MainC.openFileInput(sFileName);
            fis.read(buffer);
            str = new String(buffer);
            fis.close();
            str = str.trim();
        } catch (FileNotFoundException e1) {
            Log.e("fileSettingRead ERROR","FileNotFoundException");
            // Missing and unreadable files both give "", the same as an empty file.
            return "";
        } catch (IOException e1) {
            Log.e("fileSettingRead ERROR","IOException");
            return "";
        }
        return str;
    }

    public static boolean fileFavoWrite(Context MainC, String FileName , String sData){
        boolean bResult = false;
        FileOutputStream fos;
        byte[] outByte;
        Log.e("fileNameWrite","Write String");
        try {
            fos = MainC.openFileOutput(FileName, Context.MODE_PRIVATE);
            outByte = sData.getBytes();
            try {
                fos.write(outByte);
                fos.close();
                bResult = true;
            } catch (IOException e) {
                Log.e("fileSettingWrite Error "  ,"IOException");
            }
        } catch (FileNotFoundException e) {
            Log.e("fileSettingWrite Error "  ,"FileNotFoundException");
        }
        return bResult;
    }

}
