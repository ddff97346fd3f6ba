/*
 * Builds a list of analyzed trip files and summary figures over them: the earliest and latest
 * drive start date, and how many files each car registration number has. Three builders feed the
 * same fields. One scans a folder tree of .txt files from the folder given to setDtgFolder, one
 * loads named files from the app data directory, and one loads a single file. Each wraps a file in
 * a FileItem and keeps it only when Analyze_FileList succeeds and the analysis result is valid,
 * then updates the dates and the count map. The getters read whatever the last build left in these
 * shared fields.
 */
package com.ralterix.dtg.ts2020.dtgfile;

import android.content.Context;
import android.widget.Toast;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.db.TripFile;
import com.ralterix.dtg.ts2020.cubex.ComStr;
import com.ralterix.dtg.ts2020.cubex.ComTime;
import com.ralterix.dtg.ts2020.filetrans.FileItem;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DTGFileList {
    /**
     * Root folder scanned by the no-argument makeFileList; it stays empty until setDtgFolder is
     * called.
     */
    private String dtgFolder = "";

    /**
     * Files that passed analysis, in the order they were found; every builder clears it first.
     */
    private ArrayList<FileItem> fileItemList = new ArrayList<FileItem>();
    /**
     * Maps a car registration number to its number of accepted files; the number of keys is the
     * car count.
     */
    private Map<String, Integer> regNumMap = new HashMap<String, Integer>();
    /**
     * Earliest and latest drive start dates as raw strings; null until a builder runs, then empty
     * until a dated file is accepted.
     */
    private String m_sMinDate = null;
    private String m_sMaxDate = null;

    public void setDtgFolder(String folder) {
        dtgFolder = folder;
    }

    /**
     * Returns true when the path exists and, if it holds no entries, a probe file can be created
     * in it; a missing path shows a toast and returns false.
     */
    public boolean isAccessFolder(Context context, String sPath) {
        boolean bResult = false;

        File dir = new File(sPath);
        if (dir.exists()) {
            int nFileCount = 0;
            File[] fileList = dir.listFiles();
            // listFiles gives null when the path cannot be listed as a folder, and that case is
            // then treated like an empty folder and probed.
            if (fileList != null)
                nFileCount = fileList.length;

            if (nFileCount <= 0) {
                // An empty folder is probed by creating and removing a temporary file
                File f = new File(sPath, ".usbcheck.log");
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(f);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    DSLog.d(e.toString());
                    // If the probe file cannot be opened for writing, the folder counts as
                    // inaccessible and false is returned at once.
                    return bResult;
                }
                try {
                    fos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    DSLog.d(e.toString());
                }

                // The probe is removed so the check leaves no file behind; the result of the
                // delete is not checked.
                f.delete();
            }

            bResult = true;
        }
        else {
            Toast.makeText(context, "Permission denied.", Toast.LENGTH_SHORT).show();
        }

        return bResult;
    }

    /**
     * Loads one named file from the app data directory; if the file is missing or fails analysis,
     * the list and both dates stay empty.
     */
    public void makeOneFileList(String fileName) {
        m_sMinDate = "";
        m_sMaxDate = "";
        fileItemList.clear();

        File ff = new File(AppConfiger.getAppDataDir() + "/" + fileName);
        if (!ff.exists()) {
            DSLog.d("ETAS: " + fileName + " 이 존재하지 않음");
            return;
        }
        FileItem fileItem = new FileItem(ff);
        TripAnalysisResult taRes = fileItem.GetAnalyzeResult();
        if (!fileItem.Analyze_FileList() || !taRes.isValid()) {
            return;
        }

        // Dates are kept as strings and ordered with compareTo, which matches time order for digit
        // strings of equal width: with "20200110" held as the minimum, "20200105" compares below
        // it and replaces it. An empty date is skipped so it can never become the minimum or
        // maximum.
        if (taRes.sDriveSDate.length() > 0) {
            if (m_sMinDate.length() <= 0)
                m_sMinDate  = taRes.sDriveSDate;
            else if (taRes.sDriveSDate.compareTo(m_sMinDate) < 0)
                m_sMinDate  = taRes.sDriveSDate;

            if (m_sMaxDate.length() <= 0)
                m_sMaxDate  = taRes.sDriveSDate;
            else if (taRes.sDriveSDate.compareTo(m_sMaxDate) > 0)
                m_sMaxDate  = taRes.sDriveSDate;
        }

        // The first file for a number stores 1 and each later file adds one, so three files for
        // one car give 3 under a single map key.
        Integer nCount = regNumMap.get(taRes.strCarRegNum);
        if (nCount == null)
            regNumMap.put(taRes.strCarRegNum, 1);
        else
            regNumMap.put(taRes.strCarRegNum, nCount + 1);

        fileItemList.add(fileItem);
    }

    /**
     * Loads each listed trip file from the app data directory; files that do not exist are logged
     * and skipped, and the rest get the same analysis and bookkeeping as a folder scan.
     */
    public void makeFileList(List<TripFile> tripFileList) {
        m_sMinDate = "";
        m_sMaxDate = "";
        fileItemList.clear();

        for(TripFile tf : tripFileList) {
            File ff = new File(AppConfiger.getAppDataDir() + "/" + tf.getFilename());
            if (!ff.exists()) {
                DSLog.d("ETAS: " + tf.getFilename() + " 이 존재하지 않음");
                continue;
            }
            FileItem fileItem = new FileItem(ff);
            TripAnalysisResult taRes = fileItem.GetAnalyzeResult();
            if (!fileItem.Analyze_FileList() || !taRes.isValid()) {
                continue;
            }

            if (taRes.sDriveSDate.length() > 0) {
                if (m_sMinDate.length() <= 0)
                    m_sMinDate  = taRes.sDriveSDate;
                else if (taRes.sDriveSDate.compareTo(m_sMinDate) < 0)
                    m_sMinDate  = taRes.sDriveSDate;

                if (m_sMaxDate.length() <= 0)
                    m_sMaxDate  = taRes.sDriveSDate;
                else if (taRes.sDriveSDate.compareTo(m_sMaxDate) > 0)
                    m_sMaxDate  = taRes.sDriveSDate;
            }

            Integer nCount = regNumMap.get(taRes.strCarRegNum);
            if (nCount == null)
                regNumMap.put(taRes.strCarRegNum, 1);
            else
                regNumMap.put(taRes.strCarRegNum, nCount + 1);

            fileItemList.add(fileItem);
        }
    }

    /**
     * Rescans dtgFolder from scratch and returns how many files were accepted, subfolders
     * included; if the folder is missing the result is 0 and the summary fields are empty.
     */
    public int makeFileList() {
        File dir = new File(dtgFolder);
        regNumMap.clear();
        m_sMinDate = "";
        m_sMaxDate = "";

        fileItemList.clear();
        if (dir.exists()) {
            // The filter passes only .txt files and folders whose names do not start with a dot.
            File[] fileList = dir.listFiles(m_fileFilter);
            ArrayList<String> subDirList = new ArrayList<String>();

            if (fileList != null) {
                for (File ff : fileList) {
                    // Entries of zero length are skipped before the folder test, so this test
                    // applies to folder entries too.
                    if (ff.length() <= 0)
                        continue;

                    if (ff.isDirectory())
                        subDirList.add(ff.getAbsolutePath());
                    else {
                        FileItem fileItem = new FileItem(ff);
                        TripAnalysisResult taRes = fileItem.GetAnalyzeResult();
                        if (!fileItem.Analyze_FileList() || !taRes.isValid()) {
                            continue;
                        }

                        if (taRes.sDriveSDate.length() > 0) {
                            if (m_sMinDate.length() <= 0)
                                m_sMinDate  = taRes.sDriveSDate;
                            else if (taRes.sDriveSDate.compareTo(m_sMinDate) < 0)
                                m_sMinDate  = taRes.sDriveSDate;

                            if (m_sMaxDate.length() <= 0)
                                m_sMaxDate  = taRes.sDriveSDate;
                            else if (taRes.sDriveSDate.compareTo(m_sMaxDate) > 0)
                                m_sMaxDate  = taRes.sDriveSDate;
                        }

                        Integer nCount = regNumMap.get(taRes.strCarRegNum);
                        if (nCount == null)
                            regNumMap.put(taRes.strCarRegNum, 1);
                        else
                            regNumMap.put(taRes.strCarRegNum, nCount + 1);

                        fileItemList.add(fileItem);
                    }
                }
            }

            // Subfolders are walked after all files of this level, through the private overload,
            // which adds to the same list, map and dates.
            for (int i = 0; i < subDirList.size(); i++) {
                makeFileList(subDirList.get(i));
            }
        }

        DSLog.i("fcar-count: " + regNumMap.size());
        DSLog.i(String.format("file-count: " + fileItemList.size() + ", min: " + m_sMinDate + ", max: " + m_sMaxDate));
        // With the debug flag on, every accepted file name is logged.
        if (DTGUtils.s_bDebug)
            dumpFiles();

        return fileItemList.size();
    }

    public String getDtgFolder() {
        return dtgFolder;
    }

    /**
     * Returns the internal list itself, so changes made by the caller show up in this object.
     */
    public ArrayList<FileItem> getList() {
        return fileItemList;
    }

    public int getCount() {
        return fileItemList.size();
    }

    public String getDriveMinDate() {
        return m_sMinDate;
    }

    public String getDriveMaxDate() {
        return m_sMaxDate;
    }

    public int getDriveCarCount() {
        return regNumMap.size();
    }

    /**
     * Returns 0 unless ComStr.getLength reports at least 8 for both dates, so an empty scan gives
     * 0 instead of passing empty strings to ComTime.getInternalDay.
     */
    public int getDriveDays() {
        if (ComStr.getLength(m_sMinDate) < 8)
            return 0;

        if (ComStr.getLength(m_sMaxDate) < 8)
            return 0;

        return ComTime.getInternalDay(m_sMinDate, m_sMaxDate);
    }

    public String getDispDriveMinDate() {
        return ComTime.makeDriveTimeString(m_sMinDate, false);
    }

    public String getDispDriveMaxDate() {
        return ComTime.makeDriveTimeString(m_sMaxDate, false);
    }


    /**
     * Recursive worker for the folder scan. It resets nothing, so its results pile onto the
     * caller's list, map and dates. Its return value counts only the files accepted in this
     * folder, not those in its subfolders.
     */
    private int makeFileList(String sSrcFolder) {
        int nResultCount = 0;

        File dir = new File(sSrcFolder);
        if (dir.exists()) {
            File[] fileList = dir.listFiles(m_fileFilter);
            ArrayList<String> subDirList = new ArrayList<String>();

            // A folder that cannot be listed adds nothing.
            if (fileList == null)
                return nResultCount;

            for (File ff : fileList) {
                if (ff.length() <= 0)
                    continue;

                if (ff.isDirectory())
                    subDirList.add(ff.getAbsolutePath());
                else {
                    FileItem fileItem = new FileItem(ff);
                    TripAnalysisResult taRes = fileItem.GetAnalyzeResult();
                    if (!fileItem.Analyze_FileList() || !taRes.isValid()) {
                        continue;
                    }

                    if (taRes.sDriveSDate.length() > 0) {
                        if (m_sMinDate.length() <= 0)
                            m_sMinDate  = taRes.sDriveSDate;
                        else if (taRes.sDriveSDate.compareTo(m_sMinDate) < 0)
                            m_sMinDate  = taRes.sDriveSDate;

                        if (m_sMaxDate.length() <= 0)
                            m_sMaxDate  = taRes.sDriveSDate;
                        else if (taRes.sDriveSDate.compareTo(m_sMaxDate) > 0)
                            m_sMaxDate  = taRes.sDriveSDate;
                    }

                    Integer nCount = regNumMap.get(taRes.strCarRegNum);
                    if (nCount == null)
                        regNumMap.put(taRes.strCarRegNum, 1);
                    else
                        regNumMap.put(taRes.strCarRegNum, nCount + 1);

                    fileItemList.add(fileItem);
                    nResultCount++;
                }
            }

            for (int i = 0; i < subDirList.size(); i++) {
                makeFileList(subDirList.get(i));
            }
        }

        return nResultCount;
    }

    private void dumpFiles() {
        for (int i = 0; i < fileItemList.size(); i++) {
            DSLog.d("fileName: " + fileItemList.get(i).GetFileName());
        }
    }

    /**
     * Accepts names ending in .txt in any letter case, and prints each folder and name it is asked
     * about.
     */
    private FilenameFilter m_fnFilter = new FilenameFilter() {
        @Override
        public boolean accept(File dir, String name) {
            System.out.println(" folder: " + dir.getAbsolutePath() + " == name: " + name);
            if (name == null)
                return false;
            return name.toLowerCase().endsWith(".txt");
        }
    };

    /**
     * Accepts folders unless their name starts with a dot, and files whose name ends in .txt in
     * any case, for example "TRIP01.TXT".
     */
    private FileFilter m_fileFilter = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String name = pathname.getName();
            if (pathname.isDirectory())
            {
                return name.charAt(0) != '.';
            }

            return name.toLowerCase().endsWith(".txt");
        }
    };
}
