/*
 * Turns a stream of live tachograph samples into a bitmask of active risky-driving conditions plus
 * one status record per condition. evaluate parses each sample's string fields into numbers and
 * runs five checks in a fixed order: over speed, sustained over speed, sudden speed change, sharp
 * turn and continuous driving. It then saves speed and heading as the previous values for the next
 * call. Each check calls either a set method or a clear method. A set method, on the first
 * trigger, stamps the time, writes a message and sets the bit in riskType, then counts repeats. A
 * clear method drops the bit and re-initialises the record. The sustained check reads
 * highSpeedCounter right after the over-speed check updates it, so the two must keep that order.
 */
package com.ralterix.dtg.service;

import android.content.Context;

import com.ralterix.dtg.R;
import com.ralterix.dtg.bluetooth.data.BlDtgReal;
import com.ralterix.dtg.common.AppConfiger;
import com.ralterix.dtg.common.Common;
import com.ralterix.dtg.common.DSLog;
import com.ralterix.dtg.common.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;

/**
 * Keeps per-trip state between evaluate calls, so it expects one trip's samples in order; reset
 * starts the counters again.
 */
public class RiskManager
{
    /**
     * Bitmask with one bit per Common.RiskPosition index, set by the set methods and cleared by
     * the clear methods; nonzero means at least one condition is active.
     */
    private int riskType;
    /**
     * Number of evaluate calls since reset. checkContinuityDrive compares it to 14400, and a value
     * of zero marks the first sample, which has no previous speed.
     */
    private int driveCounter;
    /**
     * Consecutive samples at or above the configured danger speed; any sample below it, or
     * clearHighSpeed, sets it back to zero.
     */
    private int highSpeedCounter;
    private int prevSpeed;
    private int prevAngle;
    /**
     * Heading change summed over a window of four evaluate calls, counted by sumAngleCounter;
     * checkSuddenTurn compares it to 60 degrees.
     */
    private int sumAngle;
    private int sumAngleCounter;

    private int countOverSpeed;
    private int countAccSpeed;
    private int countDecSpeed;
    private int countStopSpeed;
    private int countAngleSpeed;

    private int ubiScore;

    private final double[] arrOverSpeed =
            { 1,1.00108,1.00217,1.00325,1.00434,1.00542,1.00651,1.00759,1.00867
                    ,1.00976,1.01084,1.01193,1.01301,1.01409,1.01518,1.01626,1.01735,1.01843,1.01952
                    ,1.0206,1.02168,1.02277,1.02385,1.02494,1.02602,1.02711,1.02819,1.02927,1.03036
                    ,1.03144,1.03253,1.03361,1.03469,1.03578,1.03686,1.03795};

    private final double[] arrAcc = { 1,1.00063,1.00126,1.00189,1.00252,1.00315,1.00378
            ,1.00441,1.00504,1.00567,1.0063,1.00692,1.00755,1.00818,1.00881,1.00944,1.01007
            ,1.0107,1.01133,1.01196,1.01259,1.01322,1.01385,1.01448,1.01511,1.01574,1.01637
            ,1.017,1.01763,1.01826,1.01889,1.01951,1.02014,1.02077,1.0214,1.02203,1.02266
            ,1.02329,1.02392,1.02455,1.02518,1.02581,1.02644,1.02707,1.0277,1.02833,1.02896
            ,1.02959,1.03022,1.03085,1.03148,1.03211,1.03273,1.03336,1.03399,1.03462,1.03525
            ,1.03588,1.03651,1.03714,1.03777,1.0384,1.03903,1.03966,1.04029,1.04092,1.04155
            ,1.04218,1.04281,1.04344,1.04407,1.0447,1.04532,1.04595,1.04658,1.04721,1.04784
            ,1.04847,1.0491,1.04973,1.05036,1.05099,1.05162,1.05225,1.05288,1.05351,1.05414
            ,1.05477,1.0554,1.05603,1.05666,1.05729,1.05792,1.05854,1.05917,1.0598,1.06043
            ,1.06106,1.06169,1.06232,1.06295,1.06358,1.06421,1.06484,1.06547,1.0661,1.06673,1.06736};

    private final double[] arrDec = { 1,1.01076,1.02151,1.03227,1.04303,1.05378
            ,1.06454,1.0753,1.08605,1.09681,1.10757,1.11832,1.12908,1.13984,1.15059
            ,1.16135,1.17211,1.18286,1.19362,1.20438,1.21513,1.22589
            ,1.23665,1.2474,1.25816,1.26892,1.27967,1.29043,1.30119,1.31194
            ,1.3227,1.33346,1.34421,1.35497,1.36573,1.37648,1.38724,1.39799};

    private final double[] arrStop = { 1,1.00544,1.01088,1.01633,1.02177,1.02721,1.03265,1.0381
            ,1.04354,1.04898,1.05442};

    private final double[] arrAngle = { 1,1.00751,1.01501,1.02252,1.03003,1.03754,1.04504,1.05255
            ,1.06006,1.06756,1.07507,1.08258,1.09009,1.09759,1.1051,1.11261,1.12011,1.12762
            ,1.13513,1.14264,1.15014,1.15765};

    private final double[] arrFromScore = { 1,1.018344492,1.030879794,1.039539078,1.046309468
            ,1.052292576,1.057513799,1.062384373,1.067127953,1.071466537,1.075490929,1.079485046
            ,1.083264607,1.08731563,1.090822927,1.094599562,1.09840705,1.102127004,1.105614767
            ,1.109285053,1.113374397,1.117257239,1.121172365,1.125127675,1.129287792,1.133323109
            ,1.137163586,1.141447778,1.145272695,1.149220764,1.153487588,1.158020213,1.162621545
            ,1.167670866,1.172050014,1.176835711,1.181835561,1.186819675,1.192279342,1.196764836
            ,1.201772415,1.206865101,1.212828267,1.2182687,1.224283179,1.230442593,1.235875111
            ,1.242106248,1.247694471,1.254306867,1.261076088,1.267698757,1.27507333,1.282639423
            ,1.289859946,1.297508576,1.305931201,1.313920976,1.32319799,1.333019421,1.341974802
            ,1.352514352,1.362728483,1.373048145,1.383429582,1.39536099,1.406026707,1.417946381
            ,1.430169905,1.444149559,1.457374638,1.471200709,1.4842328,1.495012262,1.508377371
            ,1.520369678,1.532169841,1.544109552,1.55107785,1.560411055,1.572037965,1.583664876
            ,1.595291786,1.606918696,1.618723625,1.634428073,1.650409081,1.665077039,1.682579976
            ,1.699933978,1.719077485,1.733731722,1.745363738,1.755492141,1.766729277,1.77708742
            ,1.789203548,1.789619738,1.790035928,1.790452119};

    private int [] maxSpdNodeLink = { 30, 40, 50, 60, 70, 100, 110 };
    private int [] maxSpdEtas = { 50, 60, 70, 80, 90, 120, 130 };

    // nl 파일 정보 처리
    private int [] nlIds = {
            R.raw.nl1,
            R.raw.nl2,
            R.raw.nl3,
            R.raw.nl4,
            R.raw.nl5,
            R.raw.nl6,
            R.raw.nl7
    };

    /**
     * Entry i holds the lines read from nlIds[i] by loadNodeLink, and stays null until that runs.
     */
    private ArrayList[] allNl = new ArrayList[7];

    // 위험 상태 정보
    private RiskStatus[] riskStatuses;

    private AppConfiger appConfiger; // 위험운전 판단을 위한 각종 설정값들

    public RiskManager()
    {
        // The shared configuration supplies the danger over-speed threshold, which is read again
        // on every sample.
        appConfiger = AppConfiger.getInstance();
        // 구분 인덱스 1~6 사용
        riskStatuses = new RiskStatus[7];
        // Every slot gets an object, so getRiskStatus returns a non-null record for any index from
        // 0 to 6, and the set methods can update that record in place.
        for (int i = 0; i < 7; i++)
            riskStatuses[i] = new RiskStatus();
        reset();
    }

    /**
     * Zeroes the counters, the turn window and the mask; the RiskStatus records keep their
     * timestamp, content and counter until a clear method re-initialises them.
     */
    public void reset()
    {
        driveCounter = 0;
        highSpeedCounter = 0;
        prevSpeed = 0;
        prevAngle = 0;
        sumAngle = 0;
        sumAngleCounter = 0;
        riskType = 0;

        countOverSpeed = 0;
        countAccSpeed = 0;
        countDecSpeed = 0;
        countStopSpeed = 0;
        countAngleSpeed = 0;
        ubiScore = 0;
    }

    public int getRiskType()
    {
        return riskType;
    }

    /**
     * which is a Common.RiskPosition index, and anything outside 0..6 throws
     * ArrayIndexOutOfBoundsException. The live record is returned, so later evaluate calls change
     * what the caller holds.
     */
    public RiskStatus getRiskStatus(int which)
    {
        return riskStatuses[which];
    }

    /**
     * Returns true when any risk bit is still set after this sample. rpm and dayDistance are only
     * logged, and the GPS values are passed to checkDangerOverSpeed, which does not read them.
     */
    public boolean evaluate(BlDtgReal realData)
    {
        long gpsX = Utils.stringToLong(realData.getGpsX());
        long gpsY = Utils.stringToLong(realData.getGpsY());
        int speed = Utils.stringToInt(realData.getSpeed());
        int rpm = Utils.stringToInt(realData.getRpm());
        int dayDistance = Utils.stringToInt(realData.getDayDistance());
        int angle = Utils.stringToInt(realData.getAzimuth());

        DSLog.d("gpsX: " + gpsX + ", gpsY: " + gpsY + ", speed: " +
                speed + ", RPM: " + rpm + ", dayDist: " + dayDistance + ", angle: " + angle);

        // 구분 1 : 제한 속도 초과
        checkDangerOverSpeed(speed, gpsX, gpsY);
        // 구분 2 : 지속 제한 속도 초과
        checkLongHighSpeed();
        // 구분 3 : 급가속/감속
        checkSuddenHighLowSpeed(speed);
        // 구분 4 : 급회전
        checkSuddenTurn(speed, angle);
        // 구분 5 : 연속 주행 시간
        checkContinuityDrive();

        // These updates come after all checks, so the checks compare against the previous sample,
        // and the first sample after reset sees driveCounter equal to 0.
        driveCounter++;
        prevSpeed = speed;
        prevAngle = angle;

        return (riskType != 0);
    }
    // 과속 판정
    private void checkDangerOverSpeed(int speed, long gpsX, long gpsY)
    {
        // The excess over the threshold becomes the message value; with a threshold of 110 and a
        // speed of 125, setHighSpeed(15) runs and highSpeedCounter goes up by one.
        if (speed >= appConfiger.getDangerOverSpeed()) {
            setHighSpeed(speed - appConfiger.getDangerOverSpeed());
            highSpeedCounter++;
            return;
        }
        else {
            highSpeedCounter = 0;
            clearHighSpeed();
            return;
        }
    }

    // 과속 판정 (Node Link 기준)
    private void checkHighSpeed(int speed, long gpsX, long gpsY)
    {
        try {
            int overSpeed = 0;
            // 1. 현재 위치의 Node Link 값 계산
            String nodeLink = calcNodeLinkGps(gpsX, gpsY);

            if (speed < maxSpdEtas[0])
                clearHighSpeed();

            int overIdx = 0;
            // 2. 현재 속도 이하인 최대 제한속도 인덱스 (없으면 0)
            for ( overIdx = maxSpdEtas.length -1 ; overIdx >= 0; overIdx--)
                if ( maxSpdEtas[overIdx] <= speed)
                    break;
            if (overIdx < 0)
                overIdx = 0;

            // 3. 현재 속도리스트 부터 맨 첫번째까지 연관된 값이 있는지 본다.
            for (int i = overIdx; i >= 0; i--) {
                if (allNl[i].contains(nodeLink)) {
                    overSpeed = speed -  maxSpdEtas[i];
                    setHighSpeed(overSpeed);
                    highSpeedCounter++;
                    break;
                }
            }
            if (overSpeed == 0)
                clearHighSpeed();
        } catch (Exception ex) {
            DSLog.e("과속 분석 오류: " + ex.getMessage());
        }
    }
    // 지속 과속 판정 (연속 180회)
    private void checkLongHighSpeed()
    {
        // Needs 180 consecutive samples at or over the threshold. The message calls this three
        // minutes, which matches one sample per second. The bit stays set for every further sample
        // until the speed drops below the threshold.
        if (highSpeedCounter >= 180)
        {
            setLongHighSpeed();
        }
        else
        {
            clearLongHighSpeed();
        }
    }

    // 급가속/급감속 판정
    private void checkSuddenHighLowSpeed(int speed)
    {
        // Uses prevSpeed from the previous call; the first call after reset() has none, so its gap
        // is 0.
        int speedGap = driveCounter == 0 ? 0 : speed - prevSpeed;

        // Below 6 both flags are cleared whatever the gap, so a hard stop that ends under 6 is not
        // flagged: going from 20 to 5 gives a gap of -15 but no braking event.
        if (speed < 6) {
            clearSuddenHighSpeed();
            clearSuddenLowSpeed();
            return;
        }

        if ( speedGap == 0) {
            clearSuddenHighSpeed();
            clearSuddenLowSpeed();
        }
        // 속도가 증가되었다.
        else if (speedGap > 0) {
            clearSuddenLowSpeed();
            // A rise of 8 or more from the previous sample sets acceleration with the gap as its
            // value; for example, 40 to 49 gives 9.
            if (speedGap >= 8) {
                setSuddenHighSpeed(speedGap);
            }
            else
            {
                clearSuddenHighSpeed();
            }
        }
        else {
            clearSuddenHighSpeed();
            // A drop of 14 or more sets braking, reported as a positive value; for example, 60 to
            // 45 gives -15, shown as 15.
            if (speedGap <= -14) {
                setSuddenLowSpeed(Math.abs(speedGap));
            }
            else {
                clearSuddenLowSpeed();
            }
        }
    }

    // 급회전
    private void checkSuddenTurn(int speed, int angle)
    {
        // Uses the smaller way round, so moving from 359 to 1 adds 2.
        sumAngle += Math.min(Math.abs(angle-prevAngle), 360 - Math.abs(angle-prevAngle));
        // A turn counts only at 30 or more: headings 0, 30 and 70 at speed 40 add 30 and 40, and
        // the sum of 70 is over 60, so the turn is set.
        if (speed >= 30)
        {
            if (sumAngle > 60)
            {
                setSuddenTurn();
            }
            else {
                clearSuddenTurn();
            }
        } else {
            clearSuddenTurn();
        }

        // The pre-increment empties the window after the fourth call, once the current sample has
        // already been judged. A turn therefore has to build up within four samples, and the next
        // window starts from zero.
        if (++sumAngleCounter > 3)  {
            sumAngleCounter = sumAngle = 0;
        }
    }

    // 연속 주행
    private void checkContinuityDrive() {
        // 14400 samples, which the message calls four hours at one sample per second. driveCounter
        // is zeroed only by reset, so after this point the flag stays set on every sample.
        if (driveCounter > 14400) {
            setContinuityDrive();
        } else {
            clearContinuityDrive();
        }
    }

    ///////////////// 서비스에 통보할 구분별 과속 값 설정 ///////////////////
    private void setHighSpeed(int overSpeed) {
        RiskStatus status = riskStatuses[Common.RiskPosition.HIGH_SPEED];
        if (status.getTimeStamp() == null)
        {
            status.setTimeStamp(new Date());
            status.setContent("제한 속도 " + overSpeed + "km/h 초과");
            riskType = Utils.setBit(riskType, Common.RiskPosition.HIGH_SPEED);
        }
        status.incrementCounter();
        status.setContent("제한 속도 " + overSpeed + "km/h 초과");
    }

    /**
     * init nulls the timestamp, so the next setHighSpeed is treated as a new event. Zeroing
     * highSpeedCounter also restarts the 180-sample count that checkLongHighSpeed uses.
     */
    private void clearHighSpeed() {
        riskType = Utils.clearBit(riskType, Common.RiskPosition.HIGH_SPEED);
        riskStatuses[Common.RiskPosition.HIGH_SPEED].init();
        highSpeedCounter = 0;
    }

    /**
     * The content is fixed at the first trigger, and later calls only add to the counter.
     */
    private void setLongHighSpeed() {
        RiskStatus status = riskStatuses[Common.RiskPosition.LONG_HIGH_SPEED];
        if (status.getTimeStamp() == null) {
            status.setTimeStamp(new Date());
            status.setContent("3분 이상 제한속도 초과");
            riskType = Utils.setBit(riskType, Common.RiskPosition.LONG_HIGH_SPEED);
        }
        status.incrementCounter();
    }

    private void clearLongHighSpeed() {
        riskType = Utils.clearBit(riskType, Common.RiskPosition.LONG_HIGH_SPEED);
        riskStatuses[Common.RiskPosition.LONG_HIGH_SPEED].init();
    }

    /**
     * The argument is the rise since the previous sample, not the current speed.
     */
    private void setSuddenHighSpeed(int speed) {
        RiskStatus status = riskStatuses[Common.RiskPosition.SUDDEN_HIGH_SPEED];
        if (status.getTimeStamp() == null) {
            status.setTimeStamp(new Date());
            status.setContent("초당 " + speed + "km/h 급가속");
            riskType = Utils.setBit(riskType, Common.RiskPosition.SUDDEN_HIGH_SPEED);
        }
        status.incrementCounter();
        status.setContent("초당 " + speed + "km/h 급가속");
    }

    private void clearSuddenHighSpeed() {
        riskType = Utils.clearBit(riskType, Common.RiskPosition.SUDDEN_HIGH_SPEED);
        riskStatuses[Common.RiskPosition.SUDDEN_HIGH_SPEED].init();
    }

    private void setSuddenLowSpeed(int speed) {
        RiskStatus status = riskStatuses[Common.RiskPosition.SUDDEN_LOW_SPEED];
        if (status.getTimeStamp() == null) {
            status.setTimeStamp(new Date());
            status.setContent("초당 " + speed + "km/h 급감속");
            riskType = Utils.setBit(riskType, Common.RiskPosition.SUDDEN_LOW_SPEED);
        }
        status.incrementCounter();
        status.setContent("초당 " + speed + "km/h 급감속");
    }

    private void clearSuddenLowSpeed() {
        riskType = Utils.clearBit(riskType, Common.RiskPosition.SUDDEN_LOW_SPEED);
        riskStatuses[Common.RiskPosition.SUDDEN_LOW_SPEED].init();
    }

    /**
     * The message uses the sumAngle field as it is at call time, including the current heading
     * change.
     */
    private void setSuddenTurn() {
        RiskStatus status = riskStatuses[Common.RiskPosition.SUDDEN_TURN];
        if (status.getTimeStamp() == null) {
            status.setTimeStamp(new Date());
            status.setContent("3초 안에 " + sumAngle + "도 급회전");
            riskType = Utils.setBit(riskType, Common.RiskPosition.SUDDEN_TURN);
        }
        status.incrementCounter();
        status.setContent("3초 안에 " + sumAngle + "도 급회전");
    }

    private void clearSuddenTurn() {
        riskType = Utils.clearBit(riskType, Common.RiskPosition.SUDDEN_TURN);
        riskStatuses[Common.RiskPosition.SUDDEN_TURN].init();
    }

    /**
     * Like setLongHighSpeed, this writes a fixed message once and then only counts.
     */
    private void setContinuityDrive() {
        RiskStatus status = riskStatuses[Common.RiskPosition.CONTINUITY_DRIVE];
        if (status.getTimeStamp() == null) {
            status.setTimeStamp(new Date());
            status.setContent("4시간 이상 운전");
            riskType = Utils.setBit(riskType, Common.RiskPosition.CONTINUITY_DRIVE);
        }
        status.incrementCounter();
    }

    private void clearContinuityDrive() {
        riskType = Utils.clearBit(riskType, Common.RiskPosition.CONTINUITY_DRIVE);
        riskStatuses[Common.RiskPosition.CONTINUITY_DRIVE].init();
    }

    private String calcNodeLinkGps(double gpsX, double gpsY)
    {
        double gpsDx = gpsX / 0.0005 - 0.568;
        double gpsDy = gpsY / 0.0005 - 0.942;
        return String.format("%d%d", (int)gpsDx, (int)gpsDy);
    }

    /**
     * Loads list i from nlIds[i], one key per line, so allNl[i] lines up with maxSpdEtas[i]. On
     * failure the remaining entries stay null.
     */
    public void loadNodeLink(Context context)
    {
        try {
            for(int i=0;i<7;i++)
            {

                // Raw resource ids are read in array order. InputStreamReader without a charset
                // decodes with the platform default, and each returned line, empty ones included,
                // becomes one list entry.
                InputStream inputStream = context.getResources().openRawResource(nlIds[i]);
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                ArrayList<String> nodeLinks = new ArrayList();
                String nodeLink = "";
                while ((nodeLink = reader.readLine()) != null )
                    nodeLinks.add(nodeLink);
                reader.close();
                allNl[i] = nodeLinks;
            }
            DSLog.d("loadNodeLink OK");
        }
        catch (Exception e) {
            DSLog.e(String.format("Load error of node link file: " + e.getMessage()));
        }
    }


    // 위험 운전 상태 정보 정의
    public class RiskStatus
    {
        /**
         * Null means the condition is inactive; the set methods test it to detect a first trigger.
         * As an inner class, each record is tied to its RiskManager instance.
         */
        private Date timeStamp;
        private String content;
        /**
         * Number of set calls since the last init, counting the first trigger.
         */
        private int counter;

        public RiskStatus() { init(); }
        public void init() {
            timeStamp = null;
            content = "";
            counter = 0;
        }
        public void incrementCounter() { counter++; }
        public Date getTimeStamp() {
            return timeStamp;
        }
        public void setTimeStamp(Date timeStamp) {
            this.timeStamp = timeStamp;
        }
        public String getContent() {
            return content;
        }
        public void setContent(String content) {
            this.content = content;
        }
        public int getCounter() {
            return counter;
        }
        public void setCounter(int counter) {
            this.counter = counter;
        }
    }

}
