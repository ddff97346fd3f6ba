/*
 * Holds one numbered group of FileItem objects and the path of an optional zip built for them.
 * Complete deletes that zip in every case and, only on success, calls MoveFile on each item.
 */
package com.ralterix.dtg.ts2020.filetrans;

import java.io.File;
import java.util.ArrayList;

public class FileGroup {
	private int m_nGroupNo;
	private int m_nTopIndex;
	private ArrayList<FileItem> m_aryItems = new ArrayList<FileItem>();
	public String m_strZipPath = null;

	public FileGroup(int nGrpNo, int nItemIndex) {
		m_nGroupNo = nGrpNo;
		m_nTopIndex = nItemIndex;
	}

	public void destroy() {
		deleteFile();
	}

	public boolean isExistZipPath() {
		if (m_strZipPath == null)
			return false;
		if (m_strZipPath.length() > 0) {
			return true;
		}
		return false;
	}

	public void AddItem(int nItemIndex, FileItem pFileItem) {
		m_aryItems.add(pFileItem);
	}

	public void Complete(boolean bResult) {
		deleteFile();
		if (bResult) {
			FileItem objItem;
			for (int i = 0; i < m_aryItems.size(); ++i) {
				objItem = m_aryItems.get(i);
				if (objItem == null)
					continue;
				objItem.MoveFile(bResult);
			}
		}
	}

	/**
	 * Sums item sizes, skipping null entries; an empty group yields 0.
	 */
	public long GetFileSize() {
		long lnFSize = 0;
		FileItem objItem;
		for (int i = 0; i < m_aryItems.size(); ++i) {
			objItem = m_aryItems.get(i);
			if (objItem == null)
				continue;
			lnFSize += objItem.GetFileSize();
		}
		return lnFSize;
	}

	public int GetGroupNo() {
		return m_nGroupNo;
	}

	public int GetTopIndex() {
		return m_nTopIndex;
	}

	public int GetCount() {
		return m_aryItems.size();
	}

	/**
	 * Returns the internal list itself, so changes made through it change the group.
	 */
	public ArrayList<FileItem> GetFileList() {
		return m_aryItems;
	}

	private void deleteFile() {
		// A null or empty path means no zip was made, so nothing is deleted.
		if (m_strZipPath == null || m_strZipPath.length() <= 0)
			return;
		File f1 = new File(m_strZipPath);
		f1.delete();
	}
}
