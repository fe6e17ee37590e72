/*
 * Loads the records list from the records.json asset once, on first getInstance, and keeps it for
 * the rest of the process. The reader is opened through AppHolder's Application, so getInstance
 * needs BaseApplication.onCreate to have run first.
 */
package app.cache;

import com.google.gson.Gson;
import com.lin.app.entity.RecordEntity;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import base.util.AppHolder;

/**
 * The records of assets/records.json, read once.
 */
public class RecordCache {
    public static RecordCache instance;
    public List<RecordEntity.Records> records;

    /**
     * Synchronized so that two threads asking at once still parse the asset only once.
     */
    public static synchronized RecordCache getInstance() {
        if (instance == null) {
            instance = new RecordCache();
        }
        return instance;
    }

    public RecordCache() {
        try (Reader reader = new InputStreamReader(
                AppHolder.getInstance().application.getAssets().open("records.json"), StandardCharsets.UTF_8)) {
            // Gson maps the whole file onto RecordEntity and only its records list is kept.
            records = new Gson().fromJson(reader, RecordEntity.class).getRecords();
        } catch (IOException e) {
            // On a read failure the trace is printed and records stays null.
            e.printStackTrace();
        }
    }
}
