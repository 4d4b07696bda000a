/*
 * Builds a StatusLoader over the Robolectric application and a list it fills. It places eight
 * files and one directory in the statuses folder and checks what a single refresh takes. It also
 * checks how timeAgo words ages across seconds, minutes, hours and days.
 */
package com.meldelio.savewhatsapp.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.meldelio.savewhatsapp.model.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** StatusLoader's rules: which files count, their MIME types, and the time-ago label ranges. */
@RunWith(RobolectricTestRunner.class)
public class StatusLoaderTest {
    private final List<MediaItem> statuses = new ArrayList<>();

    private StatusLoader loader() {
        return new StatusLoader(RuntimeEnvironment.getApplication(), statuses);
    }

    @Test
    public void takesTheFiveMediaExtensionsOnlyOnceEachRefresh() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Whatsapp/Media/.Statuses");
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpeg", "c.mp4", "d.3gp", "e.mp3", "f.JPG", "g.png", "h.txt"}) {
            new File(folder, name).createNewFile();
        }
        // A directory named like an image must not be taken as a status.
        new File(folder, "sub.jpg").mkdir();

        StatusLoader loader = loader();
        loader.refresh();
        // Nine entries go in and five must come out of one refresh.
        assertEquals(5, statuses.size());
        List<String> types = new ArrayList<>();
        for (MediaItem status : statuses) {
            types.add(status.getMimeType());
            assertEquals(1, status.getViewType());
        }
        assertTrue(types.contains("image/jpeg"));
        assertTrue(types.contains("video/mp4"));
    }

    @Test
    public void labelsTheAgeInItsLargestWholeUnit() {
        StatusLoader loader = loader();
        long now = System.currentTimeMillis();
        // A second may pass between now and the call, so either 10 or 11 seconds passes.
        assertTrue(loader.timeAgo(new Date(now - 10_000)).matches("1[01] s ago"));
        // 90,000 ms is 1.5 minutes, shown as 1, so whole units are truncated, not rounded.
        assertEquals("1 m ago", loader.timeAgo(new Date(now - 90_000)));
        // 3,570,000 ms is 59.5 minutes, still under an hour, so it stays in minutes.
        assertEquals("59 m ago", loader.timeAgo(new Date(now - 3_570_000)));
        assertEquals("5 h ago", loader.timeAgo(new Date(now - 19_800_000)));
        // 129,600,000 ms is 1.5 days, giving the singular 1 day. 261,000,000 ms is about 3.02
        // days, giving 3 days.
        assertEquals("1 day ago", loader.timeAgo(new Date(now - 129_600_000)));
        assertEquals("3 days ago", loader.timeAgo(new Date(now - 261_000_000)));
    }
}
