/*
 * Uploads a list of file items in three stages, and builds monthly and error statistics from the
 * same analysis results. setList must be called first to store the item list and the analysis
 * thresholds. StartUpload then resets all state and starts the analyzer, zip worker and network
 * sender, which call back into this class. Analysis puts accepted items into FileGroups on a zip
 * queue, and groups then move through a send queue to a completed list. The zip and send stages
 * take groups through Get methods, which report finish only when the queue is empty and the stage
 * before has called its Complete task method; FileUploadCounter gathers progress from all three
 * stages.
 */
package com.ralterix.dtg.ts2020.filetrans;

import android.content.Context;

import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.CommConfiger;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.ts2020.appcom.ECode;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.ts2020.appcom.NetUtils;
import com.ralterix.dtg.ts2020.cubex.ComTime;
import com.ralterix.dtg.ts2020.dtgfile.DTGFileList;
import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisError;
import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisMonth;
import com.ralterix.dtg.ts2020.dtgfile.TripAnalysisResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Map;

/**
 * 파일 송신 매니저
 */
public class FileTransferManager {

    /**
     * Stays null when the Context constructor is used; every callback below checks for null first,
     * so in that case events are dropped.
     */
    public FileTransferManagerListener mFileTransferManagerListener;
    private Context mContext;
    private Repository mRepository;
    private AppConfiger mAppConfiger;
    private DTGFileList mDTGFileList;

    /**
     * Set true by StartUpload and false by Stop.
     */
    private boolean mUploading = false;
    /**
     * Set by Complete_FileAnalyzeTask and read under the zip queue lock to decide when the zip
     * stage may finish.
     */
    private boolean mAnalyzeComplete;
    private boolean mZipCryptComplete;
    private boolean mVerifying = false;
    /**
     * Picks the branch in FileAnalyze_makeGroup; while false, the upload grouping runs.
     */
    private boolean mVerifyMode = false;

    /**
     * Holds the caller's list itself, not a copy, so ClearData also empties the caller's list; it
     * must be set through setList before StartUpload, the statistics methods or ClearData.
     */
    public ArrayList<FileItem> mFileItemList = null;
    /**
     * Reset to false by StartUpload, set by Stop, and passed as the first argument of
     * onUploadComplete.
     */
    private boolean mUserAction = false;
    /**
     * Counts the groups queued for zipping; it goes up under the mZipFGList lock.
     */
    private int mGroupCount = 0;
    private final FileUploadCounter mFileUploadCounter = new FileUploadCounter();

    /**
     * Groups wait here from analysis until zipping; access is synchronized on the list, since the
     * analyzer adds and the zip worker removes.
     */
    private final LinkedList<FileGroup> mZipFGList = new LinkedList<>();
    /**
     * Groups wait here between zipping and sending; access is synchronized on this list.
     */
    private final LinkedList<FileGroup> mSendFGList = new LinkedList<>();
    /**
     * Sent groups are kept here until ClearData destroys them.
     */
    private final LinkedList<FileGroup> mCompleteFGList = new LinkedList<>();

    private final FileAnalyzer mFileAnalyzer = new FileAnalyzer();
    private final FileZipWorker mFileZipWorker = new FileZipWorker();
    private final FileNetSender mFileNetSender = new FileNetSender();

    /**
     * Stays empty until setList runs.
     */
    private String mZipTempDir = "";

    public Boolean getUserAction() {
        return mUserAction;
    }

    /**
     * This constructor sets no listener, so no progress or completion callbacks are made.
     */
    public FileTransferManager(Context context, Repository repository) {
        this.mContext = context;
        this.mRepository = repository;
        this.mAppConfiger = AppConfiger.getInstance();
    }

    /**
     * This constructor leaves mContext null.
     */
    public FileTransferManager(FileTransferManagerListener fileTransferManagerListener, Repository repository){
        this.mFileTransferManagerListener = fileTransferManagerListener;
        this.mRepository = repository;
        this.mAppConfiger = AppConfiger.getInstance();
    }

    /**
     * 설정 파일 불러오기
     * AppConfiger
     * @param aryList
     * @param cfg
     */
    public void setList(ArrayList<FileItem> aryList, AppConfiger cfg) {

        // The three thresholds go into static fields, so they apply to every TripAnalysisResult,
        // not only to this manager's items.
        mFileItemList = aryList;
        //분석 설정 과속 옵션
        TripAnalysisResult.s_nSRangeSpeed = cfg.getDangerOverSpeed();
        //분석 설정 RPM 관련
        TripAnalysisResult.s_nSRangeRpm = cfg.getRangeRpm();
        //분석 설정 공회전
        TripAnalysisResult.s_nSRangeIdle = cfg.getIdleTime();
        //어플 데이터 경로
        mZipTempDir = AppConfiger.getAppDataTempDir();
    }

    /**
     * 분석, 압축, 전송 작업 시작
     * @param dtgFileList
     * @return
     */
    public boolean StartUpload(DTGFileList dtgFileList) {
        // The counter is cleared, and then all three totals are set to the full item count; the
        // analysis stage later lowers the zip and send totals to the number of grouped items.
        mDTGFileList = dtgFileList;
        mUserAction = false;
        mAnalyzeComplete = false;
        mZipCryptComplete = false;
        mGroupCount = 0;
        mUploading = true;
        mFileUploadCounter.clear();
        mFileUploadCounter.getPercent();
        mFileUploadCounter.setFileCount(mFileItemList.size());

        CommConfiger.getInstance().clearGroupKey();

        // The analyzer, zip worker and sender are started in pipeline order.
        mFileAnalyzer.Start(this);
        mFileZipWorker.Start(this, mFileItemList.size());
        mFileNetSender.Start(this);

        return false;

    }

    /**
     * The three stages are stopped in pipeline order, and bUserAction is kept for the
     * onUploadComplete report.
     */
    public void Stop(boolean bUserAction) {
        mUserAction = bUserAction;

        mFileAnalyzer.Stop();
        mFileZipWorker.Stop();
        mFileNetSender.Stop();

        mUploading = false;
        mVerifying = false;
    }

    /**
     * Every item and every queued, pending or completed group is destroyed, and the lists are
     * emptied.
     */
    public void ClearData() {
        ClearItemData();
        ClearGroupData();
    }

    public boolean IsUploading() {
        return mUploading;
    }
    public boolean IsVerifying() {
        return mVerifying;
    }

    public boolean IsUserAction() {
        return mUserAction;
    }
    public int GetGroupCount() {
        return mGroupCount;
    }

    public int GetNetSendCount() {
        return mFileNetSender.GetSendCount();
    }

    public String GetZipTempDir() {
        return mZipTempDir;
    }

    /**
     * 프로그레스바 업데이트에 사용
     */
    public int GetUploadPercent() {
        return mFileUploadCounter.getPercent();
    }
    public FileUploadCounter getFileUploadCounter(){
        return mFileUploadCounter;
    }

    /**
     * 월별 통계 생성
     * @param groupList
     */
    public void makeAnalysisMonth(ArrayList<TripAnalysisMonth> groupList)
    {
        // Results are merged by month key: the first result for a key creates the entry, and later
        // ones are added to it. For keys A, A, B this gives two entries, with A holding two
        // results. Results with a null key are skipped. If create returns null, no entry is
        // stored, so the next result with that key tries create again.
        Map<String, TripAnalysisMonth> map = new HashMap<>();

        // 필터링 된 파일 다 순회
        for (int i = 0; i < mFileItemList.size(); i++)
        {
            TripAnalysisResult   result = mFileItemList.get(i).GetAnalyzeResult();
            String  keyDate = result.getCarRegMonthKey();
            if ( keyDate==null )
                continue;

            TripAnalysisMonth   obj = map.get(keyDate);
            if (obj == null) {
                obj = TripAnalysisMonth.create(keyDate, result);
                if (obj != null) {
                    map.put(keyDate, obj);
                }
            } else {
                obj.addData(result);
            }
        }

        // The caller's list is replaced, not extended.
        groupList.clear();
        for(String key : map.keySet()) {
            TripAnalysisMonth obj = map.get(key);
            if (obj!=null)
                groupList.add(obj);
        }
        map.clear();

        if (groupList.size() > 0) {
            // sort as ascending
            Collections.sort(groupList, new AnalysisMonthAscCompare());
        }
    }
    /**
     * Orders months ascending by TripAnalysisMonth.compareKey.
     */
    static class AnalysisMonthAscCompare implements Comparator<TripAnalysisMonth> {
        /**
         * key 매칭 비교
         * @param arg0
         * @param arg1
         * @return
         */
        @Override
        public int compare(TripAnalysisMonth arg0, TripAnalysisMonth arg1) {
            return arg0.compareKey(arg1);
        }
    }

    /**
     * 이상발생 통계 생성
     * @param groupList
     */
    public void makeAnalysisError(ArrayList<TripAnalysisError> groupList)
    {
        // Only items whose IsRetOK is false and whose car number is not null are counted, one
        // entry per car number. Each later failed item for the same car adds its times, error code
        // and file name to that entry.
        Map<String, TripAnalysisError> map = new HashMap<>();

        // 필터링 된 파일 다 순회
        for (int i = 0; i < mFileItemList.size(); i++)
        {
            FileItem item = mFileItemList.get(i);

            TripAnalysisResult   result = item.GetAnalyzeResult();
            String  keyCarNum = result.strCarRegNum;
            if ( keyCarNum==null )      // 분석결과가 없는것은 오류 콤포넌트로 처리할수 없을것이다.
                continue;
            if ( !item.IsRetOK() ) { // 분석 중 오류 난 것들만 어떤 오류인지 종류별로 카운팅
                TripAnalysisError obj = map.get(keyCarNum);
                if (obj == null) {
                    obj = TripAnalysisError.create(item.GetErrorCode(), result, item.GetFileName());
                    if (obj != null) {
                        DSLog.i("ETAS: =====================> Null 이 아니면 " + item.GetErrorCode());
                        map.put(keyCarNum, obj);
                    }
                } else {
                    DSLog.i(String.format("ETAS: =====================> Null 이면 " + item.GetErrorCode()));
                    obj.add(result.strDriveStartTime, result.strDriveEndTime, item.GetErrorCode(), item.GetFileName());
                }
            }
        }

        groupList.clear();
        for(String key : map.keySet()) {
            TripAnalysisError obj = map.get(key);
            if (obj!=null)
                groupList.add(obj);
        }
        map.clear();

        if (groupList.size() > 0) {
            // sort as ascending
            Collections.sort(groupList, new AnalysisErrorAscCompare());
        }
    }
    /**
     * Orders error entries ascending by TripAnalysisError.compareKey.
     */
    static class AnalysisErrorAscCompare implements Comparator<TripAnalysisError> {
        @Override
        public int compare(TripAnalysisError arg0, TripAnalysisError arg1) {
            return arg0.compareKey(arg1);
        }
    }

    // Analyze 단계
    /**
     * 분석
     * @param thrOwner
     * @return
     */
    public boolean FileAnalyze_makeGroup(FileAnalyzer thrOwner) {
        // Chooses upload grouping or verify grouping by mVerifyMode.
        if( !mVerifyMode ) return FileAnalyze_makeGroup_Upload(thrOwner);
        else               return FileAnalyze_makeGroup_Verify(thrOwner);
    }

    /**
     * 업로드 대상 분석 및 그룹 생성
     * @param thrOwner
     * @return
     */
    public boolean FileAnalyze_makeGroup_Upload(FileAnalyzer thrOwner) {
        // Walks the items in order. Each one that passes Analyze_Upload and gets a server file key
        // from NetUtils.GetDtgFileKey is added to the open group. Full groups are queued for
        // zipping. Returns true when at least one group was created.
        boolean bReturn = false;
        int     maxCount = mFileItemList.size(); // 필터링 된 대상 레코드 개수
        int     nRecordCheckCount = 0;
        int     nMaxGroup = GetMaxGroup();
        FileGroup stFileGroup = null;
        int     nGroup = 0;
        int     nLoop = 0;
        int     nAnalyzeOKCount = 0; // 그룹에 추가된(전송 대상) 항목 개수
        // The current date is taken once, so every item is checked against the same date.
        byte[]  rec_curdate_bytes = ComTime.makeDateStringFromCurrent().getBytes();
        while (nLoop < maxCount) {
            // A stop request is checked before each item; a break still reaches the flush below,
            // so a partly filled group is queued anyway.
            if (thrOwner.isStopNotify_Wait(1)) {
                DSLog.e("ETAS: FileAnalyze_makeGroup() user break...");
                break;
            }
            FileItem item = mFileItemList.get(nLoop);

            // The analyze count includes skipped and rejected items, so analysis progress can
            // reach the full item count.
            nRecordCheckCount++; // user에게 현재 작업 정도에 대한 처리 개수 정보를 제공하기 위한 정보 차원의 변수
            mFileUploadCounter.setAnalyzeCount(nRecordCheckCount);

            // An item that already has a negative error code is counted as checked but is not
            // analyzed or grouped.
            if (item.GetErrorCode() < 0) {
                // 이미 오류 코드가 설정된 항목은 건너뛴다.
            } else if (!item.Analyze_Upload(rec_curdate_bytes)) { // 레코드 분석
                DSLog.e(String.format(Locale.KOREA, "FileAnalyze(fileName:%s) - 전송불가(ErrCode:%d).", item.GetFileName(), item.GetErrorCode()));
            } else {
                // When no key is obtained, the item stays out of every group; an existing server
                // file is logged apart from a communication failure.
                if (!NetUtils.GetDtgFileKey(item)) {
                    if (item.GetErrorCode() == ECode.ERR_DTG_FILE_EXIST)
                        DSLog.e(String.format(Locale.KOREA, "%s - 전송불가(EXIST_DTG_FILE).", item.GetFileName()));
                    else
                        DSLog.e(String.format(Locale.KOREA, "%s - 통신장애(ID 발급) 오류.", item.GetFileName()));
                } else {
                    // Groups are created only when needed; each takes the next group number and
                    // the index of its first item.
                    if (stFileGroup == null)
                        stFileGroup = new FileGroup(nGroup++, nLoop);

                    stFileGroup.AddItem(nLoop, item);
                    nAnalyzeOKCount++;

                    // A group is closed at nMaxGroup items only while more than 10 items remain,
                    // so the tail goes into the last group instead of a small extra one. With 50
                    // items and nMaxGroup 10, items 0..39 close at 10 each, and items 40..49 stay
                    // in one open group until the flush after the loop.
                    if (stFileGroup.GetCount() >= nMaxGroup && maxCount - nLoop > 10) {
                        AddFileGroup_ZipCryptoQueue(stFileGroup);   //GetFileGroup_ZipCryptoQueue
                        stFileGroup = null;
                    }
                }
            }

            nLoop++;
        }

        // Queues the last open group, which holds the tail kept back by the size rule above.
        if (stFileGroup != null)
            AddFileGroup_ZipCryptoQueue(stFileGroup);

        // Zip and send totals become the grouped count: with 100 items and 80 grouped, the totals
        // are 100, 80 and 80.
        mFileUploadCounter.setAnalyzeOKCount(nAnalyzeOKCount);
        if (nGroup > 0) {
            bReturn = true;
        }
        // 트립분석 끝났을때 무조건 이쪽으로 들어옴
        return bReturn;
    }

    /**
     * After this, an empty zip queue counts as finished, not merely waiting.
     */
    public synchronized void Complete_FileAnalyzeTask() {
        mAnalyzeComplete = true;
        if (mFileTransferManagerListener != null) {
            mFileTransferManagerListener.onAnalyzeComplete();
        }
    }

    /**
     * Grouping ZipCrypto
     *
     * @param pFGroup
     */
    public void AddFileGroup_ZipCryptoQueue(FileGroup pFGroup) {
        synchronized (mZipFGList) {
            mZipFGList.add(pFGroup);
            mGroupCount++;
        }
    }

    /**
     * 압축 단계 + 서버로 전송 단계
     * @param pvRet
     * @return
     */
    public FileGroup GetFileGroup_ZipCryptoQueue(TaskRetValue pvRet) {
        // Returns null when the queue is empty. pvRet.bFinish is set only once analysis is
        // complete, so a null with bFinish still false means the caller should wait for more
        // groups.
        synchronized (mZipFGList) {
            FileGroup   pFGroup = null;

            if (mZipFGList.size() > 0) {
                pFGroup = mZipFGList.remove();
            } else {
                // 분석이 전부 끝났을 때
                if (mAnalyzeComplete)
                    pvRet.bFinish = true; //대기상태에서 루프나가기 위해서..
            }
            return pFGroup;
        }
    }

    /**
     * The group's items count as zipped whether or not zipping worked. If no zip path exists,
     * every item in the group gets ERR_ZIP_FAIL.
     */
    public void Complete_ZipCryptoStep(FileGroup pFGroup) {

        mFileUploadCounter.addZipCount(pFGroup.GetCount());
        if (pFGroup.isExistZipPath()) { // 성공..
        } else { // 실패: 압축 파일이 없으면 그룹 내 항목에 -18 오류 코드 설정
            ArrayList<FileItem> pFiles = pFGroup.GetFileList();
            for (int k = 0; k < pFiles.size(); k++) {
                FileItem pItem = pFiles.get(k);
                pItem.SetErrorCode(ECode.ERR_ZIP_FAIL);
            }
        }

    }

    /**
     * After this, an empty send queue counts as finished.
     */
    public void Complete_ZipCryptoTask() {
        mZipCryptComplete = true;
    }

    /**
     * Grouping NetSend
     * @param pFGroup
     */
    public void AddFileGroup_NetSendQueue(FileGroup pFGroup) {
        synchronized (mSendFGList) {
            mSendFGList.add(pFGroup);
        }
    }
    /**
     * Works like the zip queue getter, but finish depends on mZipCryptComplete.
     */
    public FileGroup GetFileGroup_NetSendQueue(TaskRetValue pvRet) {
        synchronized (mSendFGList) {
            FileGroup   pFGroup = null;

            if (mSendFGList.size() > 0) {
                pFGroup = mSendFGList.remove();
            } else {
                if (mZipCryptComplete)
                    pvRet.bFinish = true;
            }
            return pFGroup;
        }
    }

    /**
     * The group's items are added to the send progress, and the group is kept until ClearData.
     */
    public void Complete_NetSendStep(FileGroup pFGroup) {
        mFileUploadCounter.addNetSendCount(pFGroup.GetCount());

        // 업로드 완료된 그룹을 CompleteFile List에 저장
        mCompleteFGList.add(pFGroup);
    }

    /**
     * Reports the end of the pipeline, passing mUserAction and this manager to the listener.
     */
    public void Complete_NetSendTask() {

        DSLog.i(String.format(Locale.KOREA, "ItemCount : %d, Percent : %d.", mFileItemList.size(), mFileUploadCounter.getPercent()));

        // call registered callback
        if (mFileTransferManagerListener != null) {
            DSLog.i("ETAS: onUploadComplete()...");
            mFileTransferManagerListener.onUploadComplete(mUserAction, this);
        }
    }


    // Refresh UI info utility methods
    public void RefreshProgress(int nPgsType, int nPgsCount) {
        // Adds the other stage's count to nPgsCount: ZIP adds the sender's count and NET adds the
        // zip worker's count. Integer division happens before doubling, so a count of 10 with 40
        // items gives 1000 / 40 = 25, then 50. Nothing is reported when the count is 0.
        int count = 0;
        if (nPgsType == ListItem.PGS_TYPE_ZIP) { // FileNetSender
            count = mFileNetSender.GetPgsCount();
            count += nPgsCount;
        } else if (nPgsType == ListItem.PGS_TYPE_NET) {
            count = mFileZipWorker.GetZipCount();
            count += nPgsCount;
        }

        DSLog.i("zip_count: " + mFileZipWorker.GetZipCount() + ", net_count: " + mFileNetSender.GetPgsCount());

        if (count > 0) {
            int percent = 0;
            percent = (count*100) / (mFileItemList.size()) * 2;

            if(mFileTransferManagerListener != null) {
                mFileTransferManagerListener.onTaskProgress(percent);
            }
        }
    }


    /**
     * Group size grows with the item count: 150 items give 15, and 1000 or more give 40.
     */
    private int GetMaxGroup() {
        if (mFileItemList == null) return 5;
        if (mFileItemList.size() < 100) return 10;
        if (mFileItemList.size() < 200) return 15;
        if (mFileItemList.size() < 300) return 20;
        if (mFileItemList.size() < 500) return 25;
        if (mFileItemList.size() < 1000) return 30;
        return 40;
    }

    /**
     * Calls destroy on each item that is not null, then empties the shared list.
     */
    private void ClearItemData() {
        for (int i = 0; i < mFileItemList.size(); i++) {
            FileItem pItem = mFileItemList.get(i);
            if (pItem != null)
                pItem.destroy();
        }
        mFileItemList.clear();
    }

    private void ClearGroupData() {
        ClearGroupData(mZipFGList);
        ClearGroupData(mSendFGList);
        ClearGroupData(mCompleteFGList);
    }
    /**
     * Calls destroy on each group that is not null, then empties the given list.
     */
    private void ClearGroupData(LinkedList<FileGroup> listFG) {
        for (int i = 0; i < listFG.size(); i++) {
            FileGroup pFGroup = listFG.get(i);
            if (pFGroup != null)
                pFGroup.destroy();
        }
        listFG.clear();
    }

    protected void RefreshListItem(FileItem pItem, int nStatus) {
    }

    /**
     * 인증모드 관련 (사용 X)
     * @param thrOwner
     * @return
     */
    public boolean FileAnalyze_makeGroup_Verify(FileAnalyzer thrOwner) {
        return false;
    }
}
