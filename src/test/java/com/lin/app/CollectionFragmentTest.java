/*
 * Checks how CollectionFragment.loadData turns the collection ids stored in AppSettings into
 * records from RecordCache, depending on the UserSession login state that loginAs sets up.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.cache.RecordCache;
import app.ui.main.CollectionFragment;
import app.user.AppSettings;
import app.user.UserSession;

import java.util.List;

import org.junit.Test;

public class CollectionFragmentTest extends AppTestBase {

    public CollectionFragment fragment = new CollectionFragment();

    @Test
    public void loggedOutGivesNullAndAnEmptyCollectionAnEmptyList() {
        UserSession.isLoggedIn = false;
        // When logged out, loadData returns null rather than a list; once logged in with no ids
        // stored, it returns an empty list.
        assertNull(fragment.loadData());
        loginAs("ann", "pw");
        assertTrue(((List<?>) fragment.loadData()).isEmpty());
    }

    @Test
    public void storedIdsMapToCachedRecordsInOrder() {
        loginAs("ann", "pw");
        AppSettings.getInstance().setCollectionIds("2,0");
        List<?> records = RecordCache.getInstance().records;
        // With ids "2,0" the result is record 2 then record 0, compared by identity, so the order
        // of the stored ids decides the order of the result, not the cache order.
        List<?> got = (List<?>) fragment.loadData();
        assertEquals(2, got.size());
        assertSame(records.get(2), got.get(0));
        assertSame(records.get(0), got.get(1));
    }

    @Test
    public void aMalformedIdThrows() {
        loginAs("ann", "pw");
        // "1, 2" fails on the space after the comma, and "x" is not a number, so each id is parsed
        // without trimming and any bad id throws NumberFormatException.
        for (String ids : new String[] {"1, 2", "x"}) {
            AppSettings.getInstance().setCollectionIds(ids);
            try {
                fragment.loadData();
                fail(ids);
            } catch (NumberFormatException expected) {
            }
        }
    }
}
