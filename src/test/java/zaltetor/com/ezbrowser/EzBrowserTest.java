/*
 * Robolectric tests that drive HomeActivity, UrlSearch and Bookmarks through their views, options
 * menu and back key. They check loaded URLs, toasts and the intents each screen starts. The fields
 * build a UrlSearch opened on A. Helpers collapse the visible state or the next started intent
 * into one comparable string.
 */
package zaltetor.com.ezbrowser;

import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EzBrowserTest {
    String A = "https://www.a.com", B = "https://www.b.com", H = "http://b.com", EMPTY = "Please enter url or web address!";
    int GO = R.id.search_url_button, FAV = R.id.add_favorites_button;
    /**
     * JUnit makes a new instance for each test, so every test starts from its own UrlSearch
     * showing A.
     */
    UrlSearch u = buildActivity(UrlSearch.class, new Intent().putExtra("url_address", A)).setup().get();
    android.webkit.WebView web = u.findViewById(R.id.SearchWebsite);
    /**
     * The PopupMenu only supplies an empty Menu for onCreateOptionsMenu to fill, so select can
     * find items by id.
     */
    android.view.Menu menu = new PopupMenu(u, web).getMenu();
    { u.onCreateOptionsMenu(menu); }

    String shown() {
        return shadowOf(web).getLastLoadedUrl() + ((TextView) u.findViewById(R.id.input_search_url)).getText() + web.getSettings().getJavaScriptEnabled();
    }

    String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getShortClassName() + i.getStringExtra("url_address");
    }

    /**
     * The text is written into input_search_url even when the clicked button does not read it.
     */
    String click(Activity a, int id, String text) {
        ((TextView) a.findViewById(R.id.input_search_url)).setText(text);
        a.findViewById(id).performClick();
        return next(a);
    }

    void select(int id) {
        u.onOptionsItemSelected(menu.findItem(id));
    }

    @Test public void launcherOpensAddress() {
        Intent launch = u.getPackageManager().getLaunchIntentForPackage(u.getPackageName());
        assertEquals(".HomeActivity", launch.getComponent().getShortClassName());
        Activity h = buildActivity(HomeActivity.class, launch).setup().get();
        assertNull(click(h, GO, ""));
        assertEquals(EMPTY, getTextOfLatestToast());
        assertEquals(".UrlSearch" + A, click(h, GO, "a.com"));
        assertEquals(".UrlSearch" + H, click(h, GO, H));
    }

    @Test public void searchLoadsAddress() {
        assertEquals(A + A + true, shown());
        click(u, GO, "b.com");
        assertEquals(B + B + true, shown());
        click(u, GO, H);
        assertEquals(H + H + true, shown());
        click(u, GO, "");
        assertEquals(EMPTY, getTextOfLatestToast());
    }

    @Test public void favoritesInBookmarks() {
        click(u, FAV, A);
        assertEquals("Added " + A + " to favorites", getTextOfLatestToast());
        click(u, FAV, B);
        // Adding B twice still leaves two entries, checked below, since bookmarks are preference
        // keys.
        click(u, FAV, B);
        select(R.id.menu_bookmarks);
        assertEquals(".Bookmarks" + A, next(u));
        // Using UrlSearch's own launch intent makes Bookmarks' back key return to A.
        Activity b = buildActivity(Bookmarks.class, u.getIntent()).setup().get();
        ListView list = (ListView) shadowOf(b).getContentView();
        assertEquals(2, list.getCount());
        // The expected address is read back from the list because entry order follows the key set,
        // not insertion.
        list.performItemClick(null, 1, 1);
        assertEquals(".UrlSearch" + list.getItemAtPosition(1), next(b));
        b.onBackPressed();
        assertEquals(".UrlSearch" + A, next(b));
        assertTrue(b.isFinishing());
    }

    @Test public void menuTogglesJavaScript() {
        select(R.id.menu_javascript);
        assertEquals(A + A + false, shown());
        select(R.id.menu_javascript);
        assertEquals(A + A + true, shown());
    }

    @Test public void menuClearsHistory() {
        select(R.id.menu_clear_history);
        assertTrue(shadowOf(web).wasClearHistoryCalled() && shadowOf(web).wasClearCacheCalled());
    }

    @Test public void homeButtonOpensHome() {
        // The home button sends no "url_address" extra, so "null" is appended.
        assertEquals(".HomeActivitynull", click(u, R.id.home_button, A));
    }

    @Test public void backWalksHistoryThenLeaves() {
        shadowOf(web).pushEntryToHistory(A);
        shadowOf(web).pushEntryToHistory(B);
        u.onBackPressed();
        // The first back is spent going back in the WebView; the second finishes the activity.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        u.onBackPressed();
        assertTrue(u.isFinishing());
    }
}
