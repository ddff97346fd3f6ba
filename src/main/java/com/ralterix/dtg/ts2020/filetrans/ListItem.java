package com.ralterix.dtg.ts2020.filetrans;

public class ListItem {
	// 파일거리 상태
	public final static int PSTS_FILE_INSERT	= 0;	// 파일 입력할때 생성
	public final static int PSTS_FILE_ANALYZE	= 1;	// 파일 분석할때 생성
    public final static int PSTS_FILE_COMPRESS	= 2;	// Comprss Zip 할때 생성
    public final static int PSTS_FILE_NETSEND	= 3;	// NET Send 할때 생성
    public final static int PSTS_FILE_POSIBLE	= 7;	// disk에서 읽을 수 있는 파일(zip파일일 경우만)
    public final static int PSTS_VERIFY_COMPLETE = 8;	// 검증에 성공(zip파일일 경우만) NetSent에 성공(일반파일일 경우만)
    public final static int PSTS_SENT_COMPLETE = 9;
    
	// 처리 단계 - 이것은 반드시 파일거리 상태와 전부 다른값이어야한다.
	public final static int PSTS_ERR_STATUS	    = 10;	// 문제가 있어서 처리할 수 없는 경우(update되지 않는다)
	public final static int PSTS_E_NOT_SEND	    = 11;	// 현재 runState의 DTG에서는 전송하지 않는다
    public final static int PSTS_E_EXEMPT_SEND  = 12;	// 현재 업무조건에서는 전송하지 않는다.
    public final static int PSTS_E_DTG_FILE	    = 13;	// 읽을 수 없는 DTG파일
    public final static int PSTS_E_VERIFY	    = 14;	// 인증오류
    public final static int PSTS_E_CODEKEY      = 21;  // 코드키 오류
    
    /**
     * The zip threads currently set -18 as the error code, not this value.
     */
    public final static int PSTS_E_ADD_ZIP	    = 22;	// Zip파일 생성실패
    public final static int PSTS_E_NETSEND	    = 23;	// Net으로 보내기실패
    public final static int PSTS_E_COMPRESS	    = 24;	// Zip으로 압축하기 실패
	
    // 진행률 표시 종류
    public final static int PGS_TYPE_ZIP = 1;
    public final static int PGS_TYPE_NET = 2;
    public final static int PGS_TYPE_VERIFY = 3;
	
	// constructor
	public ListItem() {
		
	}
}
