/*
 * Round-trips the Parcelable entities through an Android Parcel to check that each type's writer
 * and reader handle the same fields in the same order. written writes a value and rewinds the
 * parcel. roundTrip reads the value back with the type's CREATOR and asserts that nothing is left
 * unread. readFromParcel is also checked on an instance that already holds data.
 */
package com.lin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import android.os.Parcelable;

import com.lin.app.entity.Catchphrase;
import com.lin.app.entity.ProjectEntity;
import com.lin.app.entity.Quotes;
import com.lin.app.entity.QuotesCategory;

import org.junit.Test;

public class ParcelableEntitiesTest extends AppTestBase {

    public static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = written(value);
        T copy = creator.createFromParcel(parcel);
        // If the reader consumes fewer values than the writer wrote, leftover bytes make dataAvail
        // non-zero and the test fails.
        assertEquals(0, parcel.dataAvail());
        return copy;
    }

    public static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; without rewinding, the creator would start
        // reading past the data.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void everyFieldSurvivesTheCreator() {
        Catchphrase phrase = new Catchphrase();
        // A negative titleId checks that the int sign is kept.
        phrase.titleId = -7;
        phrase.content = "brush";
        Catchphrase phraseCopy = roundTrip(phrase, Catchphrase.CREATOR);
        assertEquals(-7, phraseCopy.titleId);
        assertEquals("brush", phraseCopy.content);

        ProjectEntity project = new ProjectEntity();
        project.projectName = "name";
        // A null string must come back as null, not as an empty string.
        project.projectSort = null;
        project.projectDescribe = "describe";
        // 1,700,000,000,123 exceeds the int maximum of 2,147,483,647, so this only survives if
        // projectCreateTime is written and read as a long.
        project.projectCreateTime = 1_700_000_000_123L;
        project.projectStep = "step";
        ProjectEntity projectCopy = roundTrip(project, ProjectEntity.CREATOR);
        assertEquals("name", projectCopy.projectName);
        assertNull(projectCopy.projectSort);
        assertEquals("describe", projectCopy.projectDescribe);
        assertEquals(1_700_000_000_123L, projectCopy.projectCreateTime);
        assertEquals("step", projectCopy.projectStep);

        Quotes quotes = new Quotes();
        quotes.text = "text";
        quotes.comefrom = "from";
        quotes.category = null;
        quotes.collection = 12;
        quotes.note = "note";
        Quotes quotesCopy = roundTrip(quotes, Quotes.CREATOR);
        assertEquals("text", quotesCopy.text);
        assertEquals("from", quotesCopy.comefrom);
        assertNull(quotesCopy.category);
        assertEquals(12, quotesCopy.collection);
        assertEquals("note", quotesCopy.note);

        QuotesCategory category = new QuotesCategory();
        category.category = "ink";
        assertEquals("ink", roundTrip(category, QuotesCategory.CREATOR).category);
        // A default QuotesCategory whose category is null must also round-trip.
        assertNull(roundTrip(new QuotesCategory(), QuotesCategory.CREATOR).category);
    }

    @Test
    public void readFromParcelRefillsAnExistingInstance() {
        ProjectEntity source = new ProjectEntity();
        source.projectName = "new";
        source.projectCreateTime = 42L;
        source.projectStep = "last";
        ProjectEntity target = new ProjectEntity();
        // The old "old" value must be replaced by the parcel's null, so readFromParcel overwrites
        // every field rather than skipping nulls.
        target.projectSort = "old";
        Parcel parcel = written(source);
        target.readFromParcel(parcel);
        assertEquals("new", target.projectName);
        assertNull(target.projectSort);
        assertEquals(42L, target.projectCreateTime);
        assertEquals("last", target.projectStep);
        assertEquals(0, parcel.dataAvail());
    }
}
