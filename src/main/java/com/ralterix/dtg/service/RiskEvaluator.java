/*
 * Turns a stream of BlDtgReal samples into driving-risk records and a daily score from 0 to 100.
 * The constructor loads seven line lists from raw resources on a separate thread, and
 * procOverSpeedInfo drops every sample until they are ready. For each sample it maps the position
 * to a grid key and looks that key up in the lists to find speed limits and slow areas. It
 * compares speed and heading with the previous sample to find acceleration, braking, stop and
 * curve events, writes Risk rows through Repository, and hands a RiskInfo to the listener. Run
 * state lives in fields across calls, while day counts, scores and their date persist through
 * AppConfiger so procUBI and saveUBI can carry them across days.
 */
package com.ralterix.dtg.service;

import android.content.Context;
import android.util.Log;

import com.ralterix.dtg.R;
import com.ralterix.dtg.bluetooth.data.BlDtgReal;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;
import com.ralterix.dtg.db.Repository;
import com.ralterix.dtg.db.Risk;
import com.ralterix.dtg.ts2020.cubex.ComTime;
import com.ralterix.dtg.ui.risk.RiskType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class RiskEvaluator {

    private static final String TAG = "RiskEvaluator";

    /**
     * Per-day event counts that feed procUBI. saveUBICount persists the first four through
     * AppConfiger and saveUBI reloads them, while countAngleSpeed lives only in memory.
     */
    private int countOverSpeed = 0;
    private int countAccSpeed = 0;   // 급가속 횟수 저장
    private int countDecSpeed = 0;   // 급감속 횟수 저장
    private int countStopSpeed = 0;   // 급정지 횟수 저장
    private int countAngleSpeed = 0;   // 급커브 횟수 저장

    /**
     * Last result of getUBIScore, in the range 0 to 100. It stays 0 until procUBI has run once.
     */
    private int mUbiScore = 0;

    /**
     * Each factor table maps an event count to a multiplier, with the count as the index. The
     * first entry is 1, so zero events leave the product unchanged. procUBI caps each count at the
     * table's last index before the lookup.
     */
    private final double[] arrOverSpeed = {1, 1.00108, 1.00217, 1.00325, 1.00434, 1.00542, 1.00651, 1.00759, 1.00867, 1.00976,
            1.01084, 1.01193, 1.01301, 1.01409, 1.01518, 1.01626, 1.01735, 1.01843, 1.01952,
            1.02060, 1.02168, 1.02277, 1.02385, 1.02494, 1.02602, 1.02711, 1.02819, 1.02927,
            1.03036, 1.03144, 1.03253, 1.03361, 1.03469, 1.03578, 1.03686, 1.03795};  // 0~35건

    private final double[] arrAcc = {1, 1.00063, 1.00126, 1.00189, 1.00252, 1.00315, 1.00378, 1.00441, 1.00504, 1.00567, 1.00630, 1.00692, 1.00755, 1.00818, 1.00881, 1.00944, 1.01007, 1.01070, 1.01133, 1.01196,
            1.01259, 1.01322, 1.01385, 1.01448, 1.01511, 1.01574, 1.01637, 1.01700, 1.01763, 1.01826, 1.01889, 1.01951, 1.02014, 1.02077, 1.02140, 1.02203, 1.02266, 1.02329, 1.02392, 1.02455,
            1.02518, 1.02581, 1.02644, 1.02707, 1.02770, 1.02833, 1.02896, 1.02959, 1.03022, 1.03085, 1.03148, 1.03211, 1.03273, 1.03336, 1.03399, 1.03462, 1.03525, 1.03588, 1.03651, 1.03714,
            1.03777, 1.03840, 1.03903, 1.03966, 1.04029, 1.04092, 1.04155, 1.04218, 1.04281, 1.04344, 1.04407, 1.04470, 1.04532, 1.04595, 1.04658, 1.04721, 1.04784, 1.04847, 1.04910, 1.04973,
            1.05036, 1.05099, 1.05162, 1.05225, 1.05288, 1.05351, 1.05414, 1.05477, 1.05540, 1.05603, 1.05666, 1.05729, 1.05792, 1.05854, 1.05917, 1.05980, 1.06043, 1.06106, 1.06169,
            1.06232, 1.06295, 1.06358, 1.06421, 1.06484, 1.06547, 1.06610, 1.06673, 1.06736};   // 0~107건

    private final double[] arrDec = {1, 1.01076, 1.02151, 1.03227, 1.04303, 1.05378, 1.06454, 1.07530, 1.08605, 1.09681, 1.10757, 1.11832, 1.12908, 1.13984, 1.15059, 1.16135, 1.17211, 1.18286, 1.19362, 1.20438,
            1.21513, 1.22589, 1.23665, 1.24740, 1.25816, 1.26892, 1.27967, 1.29043, 1.30119, 1.31194, 1.32270, 1.33346, 1.34421, 1.35497, 1.36573, 1.37648, 1.38724, 1.39799};    // 0~37건

    private final double[] arrStop = {1, 1.00544, 1.01088, 1.01633, 1.02177, 1.02721, 1.03265, 1.03810, 1.04354, 1.04898, 1.05442};   // 0~10건

    private final double[] arrAngle = {1, 1.00751, 1.01501, 1.02252, 1.03003, 1.03754, 1.04504, 1.05255, 1.06006, 1.06756, 1.07507, 1.08258, 1.09009, 1.09759, 1.10510, 1.11261, 1.12011, 1.12762, 1.13513,
            1.14264, 1.15014, 1.15765};     // 0에서 21건

    /**
     * Ascending thresholds for the product of factors. Index i covers the range from
     * arrFromScore[i] up to arrFromScore[i+1] and yields score 100 - i, so a larger product gives
     * a lower score.
     */
    private final double[] arrFromScore = {1, 1.018344492, 1.030879794, 1.039539078, 1.046309468, 1.052292576, 1.057513799, 1.062384373, 1.067127953, 1.071466537, 1.075490929, 1.079485046, 1.083264607,
            1.087315630,
            1.090822927, 1.094599562, 1.098407050, 1.102127004, 1.105614767, 1.109285053, 1.113374397, 1.117257239, 1.121172365, 1.125127675, 1.129287792, 1.133323109, 1.137163586, 1.141447778,
            1.145272695,
            1.149220764, 1.153487588, 1.158020213, 1.162621545, 1.167670866, 1.172050014, 1.176835711, 1.181835561, 1.186819675, 1.192279342, 1.196764836, 1.201772415, 1.206865101, 1.212828267, 1.2182687,
            1.224283179, 1.230442593, 1.235875111, 1.242106248, 1.247694471, 1.254306867, 1.261076088, 1.267698757, 1.275073330, 1.282639423, 1.289859946, 1.297508576, 1.305931201, 1.313920976,
            1.323197990,
            1.333019421, 1.341974802, 1.352514352, 1.362728483, 1.373048145, 1.383429582, 1.395360990, 1.406026707, 1.417946381, 1.430169905, 1.444149559, 1.457374638, 1.471200709, 1.484232800,
            1.495012262,
            1.508377371, 1.520369678, 1.532169841, 1.544109552, 1.551077850, 1.560411055, 1.572037965, 1.583664876, 1.595291786, 1.606918696, 1.618723625, 1.634428073, 1.650409081, 1.665077039,
            1.682579976,
            1.699933978, 1.719077485, 1.733731722, 1.745363738, 1.755492141, 1.766729277, 1.777087420, 1.789203548, 1.789619738, 1.790035928, 1.790452119};   // 0~100점 (101개)

    private OnRiskEvaluatorListener riskEvaluatorListener;

    /**
     * Parallel arrays by index. Entry i pairs the road limit quoted in HIGH_SPEED risks, the speed
     * at which list i counts as over speed, and the raw resource whose lines are that list's grid
     * keys.
     */
    private int[] max_spd_nodelink = {30, 40, 50, 60, 70, 100, 110};
    private int[] max_spd_etas = {50, 60, 70, 80, 90, 120, 130};
    private int[] nl_ids = {R.raw.nl1, R.raw.nl2, R.raw.nl3, R.raw.nl4, R.raw.nl5, R.raw.nl6, R.raw.nl7};

    /**
     * Filled by loadNodeLink on its own thread. Each entry holds one resource's lines as strings
     * and is searched with contains, so each lookup scans the whole list.
     */
    private ArrayList[] all_nl = new ArrayList[7];

    /**
     * Counts one call as one second and is only ever incremented here. As a result,
     * CONTINUITY_DRIVE repeats at every multiple of 7200.
     */
    private int m_sec = 0;
    /**
     * Speed of the previous sample, which every delta check compares against. It is updated only
     * when the analysis block finishes without an exception.
     */
    private int m_speed = 0;
    /**
     * Road limit of the last matching list, used only in the HIGH_SPEED risk text.
     */
    private int m_max_speed = 0;

    /**
     * Time of the current sample, the first 12 characters of the happen date. saveCurUBI stores
     * its first 6 characters.
     */
    private String strCurDriveDate = "";
    /**
     * Open acceleration run: the number of consecutive rising samples, the run's start time and
     * its speed chain. All three are written out as one risk when the run ends.
     */
    private int intAccSpeedCount = 0;
    private String strAccSpeedDate = "";
    private StringBuilder sbAccSpeedValue = new StringBuilder();
    private int intDecSpeedCount = 0;
    private String strDecSpeedDate = "";
    private StringBuilder sbDecSpeedValue = new StringBuilder();
    private int intAngleCount = 0;
    /**
     * Heading of the previous sample, in degrees.
     */
    private int beforeAngle = 0;
    /**
     * Set to 1 after a sharp heading change at speed. While it is 1, each following steady sample
     * is counted in intAngleCount.
     */
    private int flagAngle = 0;
    /**
     * Start time and top speed of the current over-speed run, kept for the LONG_HIGH_SPEED risk.
     */
    private String strLongOverSpeedDate = "";
    private int intLongOverMaxSpeed = 0;
    private String strLongDriveDate = "";
    /**
     * Holds 0 for none, or 1 or 2 as set by procSlowArea. It is cleared at the start of each
     * sample.
     */
    private int mSlowArea = 0;

    /**
     * Number of consecutive over-speed samples. It goes back to 0 on the first sample that is not
     * over speed.
     */
    private int m_over_cnt = 0;

    /**
     * Behind synchronized accessors because the loader thread writes it and the processing thread
     * reads it.
     */
    private boolean isReadOk = false;

    private AppConfiger appConfiger;

    private Context context;

    private Repository repository;

    public RiskEvaluator(Context context, Repository repository, OnRiskEvaluatorListener riskEvaluatorListener) {
        this.context = context;
        appConfiger = AppConfiger.getInstance();
        this.repository = repository;
        this.riskEvaluatorListener = riskEvaluatorListener;

        // The resources load off the calling thread, so samples passed in right after construction
        // are ignored until isReadOk turns true.
        new Thread(this::loadNodeLink).start();
    }

    public synchronized boolean isReadOk() {
        return isReadOk;
    }

    public synchronized void setReadOk(boolean isReadOk) {
        this.isReadOk = isReadOk;
    }

    public void close() {
        all_nl = null;
    }

    //파일읽기
    private void loadNodeLink() {
        try {
            try {
                // The flag is set only after all seven lists load. Any exception or
                // OutOfMemoryError leaves it false, and then no sample is ever processed.
                for (int i = 0; i < 7; ++i) {
                    Log.d(TAG, "Node Link " + i + "번째 파일 읽는 중");
                    InputStream inputStream = context.getResources()
                            .openRawResource(nl_ids[i]);

                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(inputStream));

                    String readLine;
                    ArrayList nl = new ArrayList();

                    // Each line is kept as read and is later matched by exact string equality
                    // against the grid key.
                    while ((readLine = reader.readLine()) != null) {
                        nl.add(readLine);
                    }
                    reader.close();

                    all_nl[i] = nl;
                }
                setReadOk(true);
            } catch (Exception e) {
                Log.e(TAG, "[Load error Node Link File] " + e.getMessage());
            }
        } catch (OutOfMemoryError e) {
            Log.d(TAG, "Out of memory" + e.toString());
        }
    }

    /**
     * The insert runs on the io scheduler and the success log on the main thread. Nothing here
     * waits for it, so the row may be stored after later samples have been processed.
     */
    private void insertRisk(int riskTypeNum, Date dtStartDate, Date dtEndDate, String operationInfo, String sectionInfo) {
        Risk risk = new Risk(RiskType.getRiskTypeString(riskTypeNum), dtStartDate, dtEndDate, operationInfo, sectionInfo);
        repository.insertRisk(risk)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> DSLog.d("Risk 정보 db insert 성공"));
    }

    /**
     * Processes one sample. The delta checks compare with the previous call, so samples must
     * arrive in time order. The second counts and the thresholds of 180 and 7200 assume one call
     * per second, matching how convertTime formats them.
     */
    public void procOverSpeedInfo(BlDtgReal dtgReal) {
        if (!isReadOk()) {
            return;
        }

        // Raw coordinates are integers scaled by 1,000,000, so 127123456 becomes 127.123456.
        double gps_x = Utils.stringToDouble(dtgReal.getGpsX()) / 1000000;
        double gps_y = Utils.stringToDouble(dtgReal.getGpsY()) / 1000000;
        int speed = Utils.stringToInt(dtgReal.getSpeed());
        int rpm = Utils.stringToInt(dtgReal.getRpm());
        String strBreak = dtgReal.getBreakSignal();
        // The happen date needs at least 12 characters. This line is outside the try block, so a
        // shorter value throws to the caller.
        String strDate = dtgReal.getHappenDate().substring(0, 12);
        int gpsAngle = Utils.stringToInt(dtgReal.getAzimuth());
        int dayDistance = Utils.stringToInt(dtgReal.getDayDistance());


        Log.d(TAG,
                String.format(
                        Locale.KOREA,
                        "gpsX=%f, gpsY=%f, speed=%d, rpm=%d, strBreak=%s, strDate=%s, dayDist=%d, gpsAngle=%d",
                        gps_x, gps_y, speed, rpm, strBreak, strDate, dayDistance, gpsAngle
                )
        );

        strCurDriveDate = strDate;

        // Cleared on every sample so that no slow-area value carries over, including when the
        // alarm setting is off.
        mSlowArea = 0;

        int m_over_status = 0;
        int m_acc_speed = 0;   // 0 이면 가속 아님, 1이면 가속
        int m_dec_speed = 0;   // 0 이면 감속 아님, 1이면 감속
        int m_stop_speed = 0;   // 0 이면 급정지 아님, 1이면 급정지
        int m_angle_speed = 0;   // 0 이면 급커브 아님, 1이면 급커브

        try {

            String node_link_gps = calcNodeLinkGps(gps_x, gps_y);

            if (appConfiger.getAlarmDangerArea()) {
                procSlowArea(node_link_gps);
            }

            //속도 경고
            int m_over_speed = calcOverSpeed(node_link_gps, speed);

            // The first counted sample marks the start of continuous driving.
            if (m_sec == 0) {
                strLongDriveDate = strDate;
            }

            m_sec += 1;

            //가속 계산
            if (speed > 6 && speed - m_speed >= 5) {
                m_acc_speed = 1;
                if (intAccSpeedCount == 0) {
                    strAccSpeedDate = strDate;
                    sbAccSpeedValue.append(m_speed).append(">").append(speed);
                } else {
                    sbAccSpeedValue.append(">").append(speed);
                }
                intAccSpeedCount++;
            } else {
                if (intAccSpeedCount > 0) {
                    insertRisk(Common.RiskPosition.SUDDEN_HIGH_SPEED, Utils.convertDate(strAccSpeedDate), Utils.convertDate(strDate),
                            "속도 변화 : " + sbAccSpeedValue.toString(), "속도가 6Km/h 이상 이면서 속도 \n증가량이 5Km/h 이상의 경우");
                    intAccSpeedCount = 0;
                    strAccSpeedDate = "";
                    sbAccSpeedValue.setLength(0);
                }
            }

            //감속 계산
            if (speed >= 6 && m_speed - speed >= 8) {
                m_dec_speed = 1;
                if (intDecSpeedCount == 0) {
                    strDecSpeedDate = strDate;
                    sbDecSpeedValue.append(m_speed).append(">").append(speed);
                } else {
                    sbDecSpeedValue.append(">").append(speed);
                }
                intDecSpeedCount++;
            } else {
                if (intDecSpeedCount > 0) {
                    insertRisk(Common.RiskPosition.SUDDEN_LOW_SPEED, Utils.convertDate(strDecSpeedDate), Utils.convertDate(strDate),
                            "속도 변화 : " + sbDecSpeedValue.toString(), "속도가 6Km/h 이상 이면서 속도 \n감소량이 8Km/h 이상의 경우");
                    intDecSpeedCount = 0;
                    strDecSpeedDate = "";
                    sbDecSpeedValue.setLength(0);
                }
            }

            //급정지 계산
            if (speed <= 5 && m_speed - speed >= 8) {
                m_stop_speed = 1;
            }

            //급커브 계산
            int diffAngleAbs = Math.abs(gpsAngle - beforeAngle);
            diffAngleAbs = Math.min(diffAngleAbs, 360 - diffAngleAbs); // 359 -> 1 은 2도
            // The counting check runs before the flag can be set, so the sample that sets the flag
            // is not itself counted. After a heading change of 6 degrees or more at 30 Km/h or
            // above, five more samples each within 2 Km/h and 2 degrees of the one before mark one
            // curve event. Any other sample clears both the flag and the count.
            if (flagAngle == 1) {
                if (Math.abs(m_speed - speed) <= 2 && diffAngleAbs <= 2) {
                    intAngleCount++;
                } else {
                    flagAngle = 0;
                    intAngleCount = 0;
                }
            }
            if (intAngleCount >= 5 && flagAngle == 1) {
                m_angle_speed = 1;
                flagAngle = 0;
                intAngleCount = 0;
            }
            if (speed >= 30 && diffAngleAbs >= 6) {
                flagAngle = 1;
            }

            // 다음 비교를 위해 현재 각도 저장
            beforeAngle = gpsAngle;

            //과속이 계산된 경우
            if (m_over_speed > 0) {
                m_over_status = 1;

                insertRisk(Common.RiskPosition.HIGH_SPEED, Utils.convertDate(strDate), Utils.convertDate(strDate),
                        "현재 속도 : " + speed, "도로 기준 속도 : " + m_max_speed);
                if (m_over_cnt < 1) {
                    strLongOverSpeedDate = strDate;
                    intLongOverMaxSpeed = speed;
                }

                if (intLongOverMaxSpeed < speed) {
                    intLongOverMaxSpeed = speed;
                }

                m_over_cnt += 1;

            } else {
                // A run longer than 180 samples produces one LONG_HIGH_SPEED risk when it ends.
                // For example, a run of 200 samples is reported as 00:03:20.
                if (m_over_cnt > 180) {
                    insertRisk(Common.RiskPosition.LONG_HIGH_SPEED, Utils.convertDate(strLongOverSpeedDate), Utils.convertDate(strDate),
                            "최대 속도 : " + intLongOverMaxSpeed + " 과속 주행 시간 : " + convertTime(m_over_cnt), "과속 상태에서 3분이상 \n주행하였을 경우");
                }
                intLongOverMaxSpeed = 0;
                m_over_cnt = 0;
            }

            //연속 주행 확인
            if (m_sec >= 7200 && strLongDriveDate.length() == 12) {
                if (m_sec % 7200 == 0) {
                    insertRisk(Common.RiskPosition.CONTINUITY_DRIVE, Utils.convertDate(strLongDriveDate), Utils.convertDate(strCurDriveDate),
                            "연속 운행 시간 : " + convertTime(m_sec), "연속 운전 2시간 이상의 경우");
                }
            }


            m_speed = speed;

        } catch (Exception e) {
            Log.e(TAG, "[위험 운전 분석 오류] " + e.getMessage());
        }

        // Runs even if the analysis threw, using whichever flags were set before the exception.
        procUBI(m_over_status, m_acc_speed, m_dec_speed, m_stop_speed, m_angle_speed, dayDistance);

        RiskInfo riskInfo = new RiskInfo();

        riskInfo.setOverStatus(m_over_status);
        riskInfo.setOverCnt(m_over_cnt);
        riskInfo.setAccSpeed(m_acc_speed);
        riskInfo.setDecSpeed(m_dec_speed);
        riskInfo.setSecond(m_sec);
        riskInfo.setUbiScore(mUbiScore);
        riskInfo.setUbiAverage(averageUbi());
        riskInfo.setSlowArea(mSlowArea);

        // Called on the caller's thread once per processed sample, so the listener passed to the
        // constructor must not be null.
        riskEvaluatorListener.onRiskInfoReceived(riskInfo);

    }

    /**
     * Turns each coordinate into an integer cell index and joins the two numbers with no
     * separator. For example, x 127.0 gives (int)(254000 - 0.568) = 253999 and y 37.5 gives 74999,
     * so the key is 25399974999.
     */
    private String calcNodeLinkGps(double gps_x, double gps_y) {
        return String.format("%d%d", (int) ((gps_x / 0.0005) - 0.568),
                (int) ((gps_y / 0.0005) - 0.942));
    }

    //과속 상태 확인
    private int calcOverSpeed(String node_link_gps, int speed) {

        // Below the lowest trigger speed nothing counts as over speed, and no list is searched.
        if (speed < max_spd_etas[0]) return 0;

        int index;

        // Starts at the highest trigger not above the speed and falls back through the lower
        // classes, so the first list that holds the cell decides. For speed 95 the search starts
        // at index 4 (trigger 90). If list 4 holds the cell, the over speed is 5 and the road
        // limit 70; if not, index 3 gives 15 and 60.
        for (index = max_spd_etas.length - 1; index >= 0; --index) {
            if (max_spd_etas[index] <= speed)
                break;
        }

        if (index < 0)
            index = 0;

        // Stays 0 when no list from that index down holds the cell, and m_max_speed then keeps its
        // previous value.
        int over_speed = 0;
        for (; index >= 0; --index) {
            if (all_nl[index].contains(node_link_gps)) {
                over_speed = speed - max_spd_etas[index];
                m_max_speed = max_spd_nodelink[index];
                break;
            }
        }

        return over_speed;
    }


    //서행 지역 유무 구하기
    private void procSlowArea(String node_link_gps) {
        // The first two lists double as the speed-limit lists for indexes 0 and 1. They are
        // checked in order, so a cell found in both reports 1.
        if (all_nl[0].contains(node_link_gps)) { // 어린이 보호구역
            mSlowArea = 1;
        } else if (all_nl[1].contains(node_link_gps)) { // 위험 구역
            mSlowArea = 2;
        } else {
            mSlowArea = 0;
        }
    }

    private void procUBI(int m_over_status, int m_acc_speed, int m_dec_speed, int m_stop_speed, int m_angle_speed, int dayDist) {


        // A zero day distance is treated as a new day. The counters are cleared and the stored
        // date is set to five seconds before now in yyMMdd form. saveUBI then either rolls the
        // stored day into the totals or reloads the persisted counts.
        if (dayDist == 0) {
            countOverSpeed = 0;
            countAccSpeed = 0;
            countDecSpeed = 0;
            countStopSpeed = 0;
            countAngleSpeed = 0;
            appConfiger.setUbiCurSaveDate(new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(System.currentTimeMillis() - 5000));
            saveUBI();
        }

        // Persists the score and counts from before this sample is counted, so the stored values
        // trail memory by one call.
        saveCurUBI();

        if (m_over_status > 0) {
            countOverSpeed++;
        }

        if (m_acc_speed > 0) {
            countAccSpeed++;
        }

        if (m_dec_speed > 0) {
            countDecSpeed++;
        }

        if (m_stop_speed > 0) {
            countStopSpeed++;
        }

        if (m_angle_speed > 0) {
            countAngleSpeed++;
        }

        // Scales the day's counts to a 500-unit distance once the day distance passes 500.
        // Example: 12 events at dayDist 1500 become 12 * 500 / 1500 = 4. The scaled values are
        // kept apart, so the counters themselves go on counting the day's events.
        int overCount = countOverSpeed, accCount = countAccSpeed, decCount = countDecSpeed,
                stopCount = countStopSpeed, angleCount = countAngleSpeed;
        if (dayDist > 500) {
            overCount = countOverSpeed * 500 / dayDist;
            accCount = countAccSpeed * 500 / dayDist;
            decCount = countDecSpeed * 500 / dayDist;
            stopCount = countStopSpeed * 500 / dayDist;
            angleCount = countAngleSpeed * 500 / dayDist;
        }

        // The caps keep each count inside its factor table, so 40 over-speed events still use
        // arrOverSpeed[35].
        if (overCount > 35)
            overCount = 35;

        if (accCount > 107)
            accCount = 107;

        if (decCount > 37)
            decCount = 37;

        if (stopCount > 10)
            stopCount = 10;

        if (angleCount > 21)
            angleCount = 21;


        // 사고 가능성값을 리스트에서 가져옴
        double overSpeedScore = arrOverSpeed[overCount];
        double accSpeedScore = arrAcc[accCount];
        double decSpeedScore = arrDec[decCount];
        double stopSpeedScore = arrStop[stopCount];
        double angleSpeedScore = arrAngle[angleCount];

        // Every factor is at least 1, so the product is at least 1 and always falls in one of
        // getUBIScore's brackets.
        double driveScore = overSpeedScore * accSpeedScore * decSpeedScore * angleSpeedScore;

        // 위에서 구한 주행점수가 몇 점인지 점수 리스트에서 찾음
        int score = getUBIScore(driveScore);
        mUbiScore = score;
    }

    //UBI 점수 구하기
    private int getUBIScore(double score) {
        // Scans the brackets from the bottom. The last threshold has no upper bound, so a product
        // of 1.790452119 or more scores 0. For example, 1.05 lies between arrFromScore[4] and
        // arrFromScore[5], giving a score of 96.
        int result = 0;
        for (int i = 0; i <= arrFromScore.length; i++) {
            if (i == 100) {
                if (score >= arrFromScore[i]) {
                    result = 100 - i;
                    break;
                }
                continue;
            }
            if (score >= arrFromScore[i] && score < arrFromScore[i + 1]) {
                result = 100 - i;
                break;
            }
        }
        return result;
    }

    //날로 바뀐 후 누적 해주는 함수
    public void saveUBI() {

        // A stored date that is not empty and differs from ComTime's current value closes that
        // day. Its score is added to the running total, the day count grows by one, the in-memory
        // counters are cleared and the day score is reset to 100. Otherwise the counters are
        // reloaded from storage.
        String ubiCurSaveDate = appConfiger.getUbiCurSaveDate();
        if (!ubiCurSaveDate.equals(ComTime.makeDateDriveTypeCurrent()) && !ubiCurSaveDate.equals("")) {
            int ubiCount = appConfiger.getUbiCount();
            int ubiScore = appConfiger.getUbiScore();

            ubiCount++;
            ubiScore += appConfiger.getUbiCurScore();


            appConfiger.setUbiCount(ubiCount);
            appConfiger.setUbiScore(ubiScore);

            countOverSpeed = 0;   // 날짜가 바뀌면서 값 초기화
            countAccSpeed = 0;   // 날짜가 바뀌면서 값 초기화
            countDecSpeed = 0;   // 날짜가 바뀌면서 값 초기화
            countStopSpeed = 0;   // 날짜가 바뀌면서 값 초기화

            appConfiger.setUbiCurScore(100);

        } else {
            countOverSpeed = appConfiger.getCountOverSpeed();
            countAccSpeed = appConfiger.getCountAccSpeed();
            countDecSpeed = appConfiger.getCountDecSpeed();
            countStopSpeed = appConfiger.getCountStopSpeed();
        }
    }

    //현재 점수 구하기
    private void saveCurUBI() {
        // Writes the latest score and counts, then stamps the first six characters of the current
        // sample time as the save date that saveUBI compares against.
        appConfiger.setUbiCurScore(this.mUbiScore);    // 오늘의 주행 점수   점수로 데이터 저장
        saveUBICount();
        appConfiger.setUbiCurSaveDate(strCurDriveDate.substring(0, 6));   // ubi 날짜 저장

    }


    private void saveUBICount() {
        appConfiger.setCountOverSpeed(this.countOverSpeed);
        appConfiger.setCountAccSpeed(this.countAccSpeed);
        appConfiger.setCountDecSpeed(this.countDecSpeed);
        appConfiger.setCountStopSpeed(this.countStopSpeed);
    }


    //누적 주행시간 데이터 '초' 를 시분초로 바꿔주는 함수
    private String convertTime(int intDrivingTime) {
        int hour, min, sec;

        sec = intDrivingTime % 60;
        min = (intDrivingTime / 60) % 60;
        hour = (intDrivingTime / 60) / 60;

        String str = "", strHour = "", strMin = "", strSec = "";

        if (hour < 10) strHour = strHour + "0" + hour;
        else strHour = strHour + hour;

        if (min < 10) strMin = strMin + "0" + min;
        else strMin = strMin + min;

        if (sec < 10) strSec = strSec + "0" + sec;
        else strSec = strSec + sec;

        str = strHour + ":" + strMin + ":" + strSec;
        return str;
    }

    /**
     * Integer mean of the stored day scores: a total of 270 over 3 days gives 90. It returns 100
     * before any day has been recorded.
     */
    private int averageUbi() {
        return appConfiger.getUbiCount() != 0 ? appConfiger.getUbiScore() / appConfiger.getUbiCount() : 100;
    }

    /**
     * Receives one RiskInfo per processed sample, on the thread that called procOverSpeedInfo.
     */
    public interface OnRiskEvaluatorListener {
        void onRiskInfoReceived(RiskInfo riskInfo);
    }
}
