/*
 * Writes the outcome of an automatic send run to the repository. For each FileItem in the
 * manager's list, it inserts an upload history record and, unless the error code is one of the
 * retryable network or server codes, marks the file as sent. The whole list is processed once per
 * run call, on whatever thread executes it.
 */
package com.ralterix.dtg.ts2020.filetrans;

import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.UploadInfo;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.ts2020.appcom.ErrMsg;
import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FileSendResult implements Runnable {

    private static final String TAG = "FileSendResult";

    private FileTransferManager fileTransferManager;
    private Repository repository;

    public FileSendResult(FileTransferManager ftMgr, Repository repository) {
        this.fileTransferManager = ftMgr;
        this.repository = repository;
    }

    @Override
    public void run() {

        FileItem fileItem;
        TripAnalysisResult tripAnalysisResult;

        DSLog.i(String.format("fileTransferManager.m_aryFList.size() : " + fileTransferManager.mFileItemList.size()));

        for (int i = 0; i < fileTransferManager.mFileItemList.size(); i++) {
            fileItem = fileTransferManager.mFileItemList.get(i);
            tripAnalysisResult = fileItem.GetAnalyzeResult();

            DSLog.d(TAG + ": " + fileItem.GetFileName() + " Db에 기록");
            DSLog.d(TAG + ": tripAnalysisResult.strDriveStartTime : " + tripAnalysisResult.strDriveStartTime);
            DSLog.d(TAG + ": tripAnalysisResult.strDriveEndTime : " + tripAnalysisResult.strDriveEndTime);
            DSLog.d(TAG + ": tripAnalysisResult.nDriveTotTime : " + tripAnalysisResult.nDriveTotTime);
            DSLog.d(TAG + ": tripAnalysisResult.nDriveDayDist : " + tripAnalysisResult.nDriveDayDist);
            DSLog.d(TAG + ": fileItem.GetErrorCode() : " + fileItem.GetErrorCode());

            // The upload date is the time this record is written, taken separately for each item.
            Date uploadDate = Calendar.getInstance().getTime();
            UploadInfo uploadInfo = new UploadInfo();
            uploadInfo.setUploadDate(uploadDate);
            uploadInfo.setFilename(fileItem.GetFileName());

            //자동전송 업로드 작업
            int errorCode = fileItem.GetErrorCode();
            // Only 0 counts as OK; any other code, positive or negative, is recorded as ERROR
            // along with the code itself.
            if (errorCode == 0) {
                uploadInfo.setResultCode(Common.StatusCode.OK);
            } else {
                uploadInfo.setResultCode(Common.StatusCode.ERROR);
            }

            uploadInfo.setErrorCode(errorCode);

            uploadInfo.setUploadType(Common.SendType.AUTO);
            // A history row is written for every item, whether or not it ends up marked sent.
            repository.insertUploadHistory(uploadInfo);

            //전송실패 파일과 분석실패 파일 구분
            // 전송 실패 에러는 send 상태를 그대로 두어 다시 전송한다.
            if ((errorCode >= ECode.ERR_SND_NET_RES_CODE && errorCode <= ECode.ERR_IDK_NET_FAIL) || errorCode == ECode.ERR_NETWORK_FAILED || errorCode == ECode.ERR_SERVER_INTERNAL || errorCode == ECode.ERR_COLS_WORKING) {
                // Inside the retry set the send flag is left unchanged, whatever it held before.
                DSLog.d(TAG + ": 다시 전송할 에러 발생, send를 그대로 둠");
            } else {
                DSLog.d(TAG + ": 자동 전송: " + fileItem.GetFileName() + " send to true");

                // This branch is reached for 0 and for every code outside the retry set. That set
                // is ERR_SND_NET_RES_CODE through ERR_IDK_NET_FAIL inclusive, plus
                // ERR_NETWORK_FAILED, ERR_SERVER_INTERNAL and ERR_COLS_WORKING.
                repository.updateSend(fileItem.GetFileName(), true);
            }
        }
    }

    private String covnertMsg(int intCode) {
        if (intCode < 0) {
            return ErrMsg.getErrMsg(intCode);
        }
        return "";
    }

    private String convertDate(String date) {
        SimpleDateFormat sdf;
        Date parseDateTime;

        String returnDate = "";

        try {

            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            if (date.equals("")) {
                returnDate = sdf.format(System.currentTimeMillis());
            } else {

                SimpleDateFormat sdfFrom = new SimpleDateFormat("yyyyMMddHHmmss");
                parseDateTime = sdfFrom.parse(date);
                returnDate = sdf.format(parseDateTime);
            }

        } catch (ParseException e) {
            e.printStackTrace();
            DSLog.e(e.toString());
        }

        return returnDate;
    }
}
