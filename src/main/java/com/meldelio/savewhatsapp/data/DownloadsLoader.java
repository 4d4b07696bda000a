/*
 * Scans the app's own folder on external storage for saved media and adds each matching file, as a
 * MediaItem, to a list that the caller passes in. The constructor does all the work. It builds the
 * folder path from the app_name string, then either loads the folder's files through loadFiles or,
 * when the folder is absent, tries to create it and shows an error toast. The list is filled in
 * place and is not cleared here, so callers clear it before they build a new loader.
 */
package com.meldelio.savewhatsapp.data;

import android.content.Context;
import android.os.Environment;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.meldelio.savewhatsapp.R;
import com.meldelio.savewhatsapp.model.MediaItem;
import es.dmoral.toasty.Toasty;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DownloadsLoader {

    /**
     * The constructor replaces this with the caller's list, so this initial empty list never
     * receives results.
     */
    private List<MediaItem> statuses = new ArrayList<>();
    Context context;
    private String appName;
    File appDirectory;

    public DownloadsLoader(Context context, List<MediaItem> statuses) {
        this.context = context;
        this.statuses = statuses;
        appName = context.getResources().getString(R.string.app_name);
        scanAppDirectory();

    }

    private void scanAppDirectory() {
        // Built from app_name with a trailing slash; createDirectory builds the same path from the
        // same name.
        appDirectory = new File(Environment.getExternalStorageDirectory() + "/" + context.getResources().getString(R.string.app_name) + "/");
        if (appDirectory.isDirectory()) {
            loadFiles(appDirectory);
        } else {
            // When the folder is missing, the list is left unchanged, so the caller sees zero
            // items on this pass.
            createDirectory(appName);
            Toasty.error(context, "App Directory Not Found", Toast.LENGTH_SHORT, true).show();
        }
    }

    private boolean createDirectory(String appname) {
        boolean result = false;
        String PATH = Environment.getExternalStorageDirectory() + "/" + appname;
        File f = new File(PATH);
        // File.mkdir creates only the last path segment and returns false if it already exists or
        // cannot be made; the caller ignores the result.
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
        // Formatting to whole seconds and parsing back drops the milliseconds, so a lastModified
        // of 12:00:05.789 becomes 12:00:05.000. A missing file has lastModified 0, which gives the
        // epoch.
        String dateResult = dateFormatPatternMontLabel.format(lastModDate);
        try {
            parsedDate = dateFormatPatternMontLabel.parse(dateResult);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsedDate;
    }

    public List<MediaItem> loadFiles(File mRootFolder) {

        File[] file = mRootFolder.listFiles();

        if (file != null && file.length > 0) {
            for (int index = 0; index < file.length; index++) {
                if (file[index].isFile()) {
                    // The suffix match is case-sensitive, so only these exact spellings pass; a
                    // file ending in .Jpg or .jpeg is skipped.
                    if (file[index].getName().endsWith(".mp3") ||
                            file[index].getName().endsWith(".JPG") || file[index].getName().endsWith(".jpg") || file[index].getName().endsWith(".mp4") || file[index].getName().endsWith(".MP4")) {

                        Date fileDate = getFileDate(file[index].getAbsolutePath());
                        // Lowercasing makes .JPG and .MP4 resolve to the same MIME type as their
                        // lowercase forms.
                        String format = MimeTypeMap.getFileExtensionFromUrl(file[index].getAbsolutePath()).toLowerCase(Locale.ENGLISH);
                        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(format);
                        MediaItem mediaItem = new MediaItem(file[index].getAbsolutePath(), mimeType, fileDate, 1);
                        statuses.add(mediaItem);
                    }
                }
            }

            // Newest first
            Collections.sort(statuses, new Comparator<MediaItem>() {
                public int compare(MediaItem mediaItem, MediaItem mediaItem2) {
                    // The arguments are swapped so the sort runs in descending order; every item
                    // must have a non-null date.
                    return mediaItem2.getDate().compareTo(mediaItem.getDate());
                }

            });
        }
        return statuses;
    }


}
