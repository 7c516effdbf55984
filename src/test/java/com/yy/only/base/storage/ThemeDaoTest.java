/*
 * Covers the theme DAO and ThemeStorage through the theme content provider: rows are inserted,
 * listed, counted, read with and without their stage model, updated by saveTheme, updateThemeInfo
 * and exportStage, then deleted. The second test checks that duplicate, unknown, empty or null ids
 * make each call return false or null and leave the one stored row as it was, which relies on each
 * test starting with an empty store.
 */
package com.yy.only.base.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.yy.only.diy.model.StageModel;
import com.yy.only.diy.model.ThemeModel;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeDaoTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final Uri uri = ThemeProvider.CONTENT_URI;

    /**
     * updateTime starts at 1 so that a save stamping a new time shows up, and serverId 7 is
     * checked after a read.
     */
    private static ThemeModel theme(String id) {
        ThemeModel theme = new ThemeModel();
        theme.themeID = id;
        theme.name = "name-" + id;
        theme.updateTime = 1;
        theme.serverId = 7;
        return theme;
    }

    private String author(String id) {
        // Reads the author column directly by theme_id, from the first matching row.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"author"}, "theme_id=?", new String[]{id}, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void themesAreStoredQueriedUpdatedAndDeleted() {
        ThemeModel plain = theme("a");
        ThemeModel staged = theme("b");
        StageModel stage = new StageModel();
        stage.name = "stage-b";
        staged.setStageModel(stage);
        assertTrue(ThemeDao.insertTheme(context, uri, plain));
        assertTrue(ThemeDao.insertTheme(context, uri, staged));

        // Ids come back newest first: b was inserted after a.
        assertEquals(List.of("b", "a"), ThemeDao.getAllThemeIds(context, uri));
        assertEquals(2, ThemeDao.getThemeCount(context, uri));
        ThemeModel read = ThemeDao.queryTheme(context, uri, "b");
        assertEquals(staged.localID, read.localID);
        assertEquals("name-b", read.name);
        assertEquals(7, read.serverId);
        // queryTheme leaves the stage model unset; queryThemeWithStage loads it.
        assertNull(read.getStageModel());
        assertEquals("stage-b", ThemeDao.queryThemeWithStage(context, uri, "b").getStageModel().name);
        stage.name = "exported";
        // exportStage stores the current stage model, so the later read sees "exported"; a theme
        // with no stage model gives false.
        assertTrue(ThemeStorage.exportStage(staged));
        assertFalse(ThemeStorage.exportStage(plain));
        assertEquals("exported", ThemeDao.queryThemeWithStage(context, uri, "b").getStageModel().name);

        assertTrue(ThemeStorage.saveTheme(plain));
        // saveTheme stamps a new update time on the model and stores it.
        assertNotEquals(1, plain.updateTime);
        assertEquals(plain.updateTime, ThemeDao.queryTheme(context, uri, "a").updateTime);
        plain.extra = new ThemeModel.Extra();
        plain.extra.author = "ann";
        plain.extra.title = "title";
        // With extra set, its title replaces the name and its author fills the author column.
        assertTrue(ThemeDao.updateThemeInfo(context, uri, plain));
        assertEquals("title", ThemeDao.queryTheme(context, uri, "a").name);
        assertEquals("ann", author("a"));
        plain.extra = null;
        // With extra null the update still succeeds but keeps the stored name and author.
        assertTrue(ThemeDao.updateThemeInfo(context, uri, plain));
        assertEquals("title", ThemeDao.queryTheme(context, uri, "a").name);
        assertEquals("ann", author("a"));

        assertTrue(ThemeDao.deleteTheme(context, uri, plain));
        assertTrue(ThemeDao.deleteThemeById(context, uri, "b"));
        assertEquals(0, ThemeDao.getThemeCount(context, uri));
    }

    @Test
    public void duplicateUnknownAndEmptyIdsChangeNothing() {
        assertTrue(ThemeDao.insertTheme(context, uri, theme("a")));
        ThemeModel again = theme("a");
        again.name = "other";
        // A second insert of id a fails and leaves the first row's name.
        assertFalse(ThemeDao.insertTheme(context, uri, again));
        assertFalse(ThemeDao.deleteThemeById(context, uri, "x"));
        assertFalse(ThemeDao.deleteThemeById(context, uri, ""));
        assertFalse(ThemeDao.deleteTheme(context, uri, theme(null)));
        assertFalse(ThemeDao.updateTimeOf(context, uri, theme("x")));
        assertFalse(ThemeDao.updateTimeOf(context, uri, null));
        assertFalse(ThemeDao.updateThemeInfo(context, uri, theme("x")));
        assertNull(ThemeDao.queryTheme(context, uri, "x"));
        assertEquals(1, ThemeDao.getThemeCount(context, uri));
        assertEquals("name-a", ThemeDao.queryTheme(context, uri, "a").name);
    }
}
