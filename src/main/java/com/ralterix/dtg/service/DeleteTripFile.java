/*
 * Runs a background loop that sleeps about an hour and then deletes old trip files from the app
 * data directory. A file is deleted when its name splits on '-' into five parts with M as the
 * third part and it was last modified at least 180 days ago. The first sweep happens only after
 * the first hour of sleep. close sets a flag that ends the loop once the current sleep and sweep
 * finish.
 */
package com.ralterix.dtg.service;

import com.ralterix.dtg.common.BaseConfiger;
import com.ralterix.dtg.common.DSLog;

import java.io.File;

public class DeleteTripFile extends Thread {
    private boolean stop;

    @Override
    public void run() {
        while(!stop) {
            // 1시간
            timeSleep(60 * 60);

            deleteTripFile();
        }
    }

    public void close() {
        stop = true;
    }

    /**
     * Sleeps in one-second steps. An interrupt is only logged and cuts short a single step, so it
     * does not end the loop.
     */
    private void timeSleep(int seconds) {
        for(int i=0; i<seconds; i++) {
            try {
                sleep(1000);
            } catch (InterruptedException e) {
                DSLog.e("Time sleep error: " + e.getMessage());
            }
        }
        DSLog.i("Sleep Count: " + seconds);
    }

    private void deleteTripFile() {
        DSLog.i("Trip File 삭제 시도");

        File directory = new File(BaseConfiger.getAppDataDir());
        // The listed directory is a directory here, so the filter keeps every name not starting
        // with '.', and the name check below narrows the result.
        File[] files = directory.listFiles(file -> {
           String filename = file.getName();

           // 검사 대상은 목록을 만드는 상위 디렉토리
           if(directory.isDirectory()) {
               // 첫글자가 '.'이면 숨김 항목이므로 skip
               return filename.charAt(0) != '.';
           }
           else {
               return filename.toLowerCase().endsWith(".txt");
           }
        });
        for(File file : files) {
            if(file.isFile()) {
                String filename = file.getName().trim();
                String[] words = filename.split("\\-");
                if(words.length == 5 && words[2].toLowerCase().equals("m")) {
                    long storingTerm = 180 * 1L;    // 일 단위
                    long lastUpdateTime = file.lastModified();
                    long currentTime = System.currentTimeMillis();
                    long diff = currentTime - lastUpdateTime;
                    // Integer division truncates partial days. A file modified 200 days ago is
                    // deleted, while one modified 179 days and 23 hours ago counts as 179 days and
                    // is kept.
                    long days = diff / (1000 * 60 * 60 * 24);

                    if(days >= storingTerm) {
                        // trip file 삭제
                        file.delete();
                    }
                }

            }
        }
    }
}
