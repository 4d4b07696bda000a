/*
 * Collects status media files from two status folders on external storage into a caller-supplied
 * list, newest first. Each file gets a MIME type, a date to the whole second and a relative age
 * label. The constructor makes sure the app folder exists and then runs refresh, so a new loader
 * fills the list at once. refresh clears that list and calls loadFiles for each folder that
 * exists. loadFiles adds to the list and re-sorts all of it each time, so once both folders are
 * read the combined list is in a single order.
 */
package com.meldelio.savewhatsapp.data;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.model.MediaItem;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class StatusLoader {


    private File spacedStatusesDir;
    private File statusesDir;
    /**
     * The caller's list replaces this, and refresh clears and refills that same object.
     */
    List<MediaItem> statuses = new ArrayList<>();
    private String cacheFolderName = ".Cache";
    private String downloadsFolderName = "Downloads";
    private String appName;

    Context context;


    public StatusLoader(Context context, List<MediaItem> statuses) {
        this.context = context;
        this.statuses = statuses;
        appName = context.getResources().getString(R.string.app_name);
        // The app folder is created here whether or not any status is found; the mkdir result is
        // not used.
        createDirectory(appName);
        refresh();
    }

    private boolean createDirectory(String appname) {
        boolean result = false;
        String PATH = Environment.getExternalStorageDirectory() + "/" + appname;
        File f = new File(PATH);
        result = f.mkdir();
        return result;
    }

    public Date getFileDate(String filePath) {
        Date parsedDate = null;
        File file = new File(filePath);
        Date lastModDate = new Date(file.lastModified());
        SimpleDateFormat dateFormatPatternMontLabel = null;
        try {
            dateFormatPatternMontLabel = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss", Locale.ENGLISH);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // The format-and-parse round trip cuts the date to whole seconds.
        String dateResult = dateFormatPatternMontLabel.format(lastModDate);
        try {
            parsedDate = dateFormatPatternMontLabel.parse(dateResult);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    /**
     * Picks the largest unit that is still below its limit: 45 s gives "45 s ago", 90 s gives "1 m
     * ago", 30 h gives "1 day ago" and 50 h gives "2 days ago". Each unit counts the whole elapsed
     * time, truncated, and is not a remainder.
     */
    public String timeAgo(Date date) {
        String timeAgo = null;
        // Uses the default locale, unlike getFileDate; this round trip also drops milliseconds.
        SimpleDateFormat dateFormatPatternMontLabel = new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss");
        Date parsedDate = null;
        String dateResult = dateFormatPatternMontLabel.format(date);
        try {

            parsedDate = dateFormatPatternMontLabel.parse(dateResult);
        } catch (ParseException e) {
            e.printStackTrace();
        }



        Date nows=new Date();
        long sec = TimeUnit.MILLISECONDS.toSeconds(nows.getTime() - parsedDate.getTime());
        long min = TimeUnit.MILLISECONDS.toMinutes(nows.getTime() - parsedDate.getTime());
        long hour = TimeUnit.MILLISECONDS.toHours(nows.getTime() - parsedDate.getTime());
        long days = TimeUnit.MILLISECONDS.toDays(nows.getTime() - parsedDate.getTime());
        if(sec<60)
        {
            timeAgo=sec +" s ago";
        }
        else if (min<60){
            timeAgo=min +" m ago";
        }
        else if (hour<24){
            timeAgo=hour +" h ago";
        }
        else if (days==1){
            timeAgo=days +" day ago";
        }
        else{
            timeAgo=days +" days ago";
        }
        return timeAgo;
    }


    public List<MediaItem> loadFiles(File mRootFolder) {
        File[] file = mRootFolder.listFiles();

        if (file != null && file.length > 0) {
            for (int index = 0; index < file.length; index++) {
                if (file[index].isFile()) {
                    // Only lowercase suffixes pass, so files ending in .JPG or .MP4 are skipped
                    // here.
                    if (file[index].getName().endsWith(".mp3") ||
                            file[index].getName().endsWith(".3gp") || file[index].getName().endsWith(".jpg") || file[index].getName().endsWith(".mp4") || file[index].getName().endsWith(".jpeg")) {

                        Date fileDate = getFileDate(file[index].getAbsolutePath());
                        String timeAgo = timeAgo(fileDate);
                        // The extension goes to the MIME lookup without being lowercased.
                        String format = MimeTypeMap.getFileExtensionFromUrl(file[index].getAbsolutePath());
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(format);
                        MediaItem mediaItem = new MediaItem(file[index].getAbsolutePath(), mimeType, fileDate, timeAgo, 1);
                        statuses.add(mediaItem);
                    }
                }
            }
        }

        // Newest first
        Collections.sort(statuses, new Comparator<MediaItem>() {
            // The sort runs even when the folder held no files, so items already loaded from the
            // first folder are re-sorted together with the second folder's items.
            public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
                return mediaItem2.getDate().compareTo(mediaItem.getDate());
            }

        });
        return statuses;
    }


    public void refresh() {


        // The status folder is read under two spellings, one with a space after the dot; if both
        // exist, their files are merged.
        spacedStatusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/. Statuses/");
        statusesDir = new File(Environment.getExternalStorageDirectory() + "/Whatsapp/Media/.Statuses/");
        // Clearing first stops a repeated refresh from duplicating items.
        statuses.clear();
        if (statusesDir.isDirectory()) {

            loadFiles(statusesDir);
        }
        if (spacedStatusesDir.isDirectory()) {

            loadFiles(spacedStatusesDir);
        }
    }
}
