package com.ralterix.dtg.service;

import com.ralterix.dtg.common.BaseConfiger;
import com.ralterix.dtg.common.DSLog;

import java.io.File;

/**
 * Removes leftover simple-data files from the app data directory.
 */
public class DeleteGarbageFile
{
	/**
	 * -S-를 포함하는 Garbage 파일을 삭제한다.
	 */
	public static void clear()
	{
		DSLog.i("Garbage File 삭제 시도");
		
		File directory = new File(BaseConfiger.getAppDataDir());
		File[] files = directory.listFiles((File file) ->
		{
			String filename = file.getName();
			// 검사 대상은 목록을 만드는 상위 디렉터리
			if(directory.isDirectory())
			{
				// 첫글자가 "."이면 숨김 항목이므로 SKIP
				return filename.charAt(0) != '.';
			}
			else
			{
				// Simple Data 파일명만 고려
				return filename.contains("-S-");
			}
		});
		
		// listFiles returns null if the path is not a readable directory, which this loop does not
		// handle.
		for(File f : files)
		{
			if(f.isFile())
			{
				String filename = f.getName().trim();
				String[] words = filename.split("\\-");
				
				// Simple Data 파일만 삭제
				if(words.length == 5 && words[2].toLowerCase().equals("s"))
				{
					DSLog.d(f.getName() + " 삭제");
					f.delete();
				}
			}
		}
	}
}
