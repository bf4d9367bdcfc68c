/*
 * Keeps an insertion-ordered set of findings in memory and mirrors it to one file through
 * AtomicFile. add and removeItem change only the memory until writeToJSON is called. readFromJSON
 * replaces the memory with the file and rescans every app entry, so entries that are no longer
 * problems vanish. getSet also prunes uninstalled apps and saves at once.
 */
package ixnenor.qwerty.com.service;

import android.content.Context;
import android.util.AtomicFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixnenor.qwerty.com.phoneinfo.InfoHelper;
import ixnenor.qwerty.com.phoneinfo.model.AppProblem;
import ixnenor.qwerty.com.phoneinfo.model.DebugUSBEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.SystemProblem;
import ixnenor.qwerty.com.phoneinfo.model.UnknownAppEnabledProblem;
import ixnenor.qwerty.com.phoneinfo.model.interfaces.IProblem;

/**
 * A set of problems kept in a JSON file of the app's files dir: an array of {"type", "id"}, the id
 * being the package name of an app problem or the serialization type of a system problem. App
 * problems are checked again when read.
 */
public class ProblemSet {
    private Context context;
    /**
     * AtomicFile keeps the previous contents readable when a write fails or is cut short.
     */
    private AtomicFile file;
    /**
     * IProblem equality decides duplicates: one entry per package, or per kind of system problem.
     */
    private Set<IProblem> set = new LinkedHashSet<>();

    public ProblemSet(Context context, String fileName) {
        this.context = context;
        this.file = new AtomicFile(new File(context.getFilesDir(), fileName));
    }

    /**
     * Apps that are no longer installed are dropped first.
     */
    public Set<IProblem> getSet() {
        boolean changed = false;
        Iterator<IProblem> iterator = set.iterator();
        while (iterator.hasNext()) {
            IProblem problem = iterator.next();
            if (problem.getType() == IProblem.ProblemType.AppProblem
                    && !InfoHelper.appInstalled(problem.getPackageName(), context)) {
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                iterator.remove();
                changed = true;
            }
        }
        if (changed) {
            // The file is written only when something was dropped.
            writeToJSON();
        }
        // The live set is returned, not a copy, so changes made through it reach the file only at
        // the next write.
        return set;
    }

    public void add(IProblem problem) {
        set.add(problem);
    }

    public void removeItem(IProblem problem) {
        set.remove(problem);
    }

    public boolean contains(IProblem problem) {
        return set.contains(problem);
    }

    public void writeToJSON() {
        FileOutputStream out = null;
        try {
            JSONArray array = new JSONArray();
            for (IProblem problem : set) {
                JSONObject item = new JSONObject();
                item.put("type", problem.getType().name());
                // Example: an app entry becomes type "AppProblem" with its package name as id, and
                // the USB finding becomes type "SystemProblem" with id "usb".
                item.put("id", problem.getType() == IProblem.ProblemType.AppProblem
                        ? problem.getPackageName() : ((SystemProblem) problem).getSerializationTypeString());
                array.put(item);
            }
            out = file.startWrite();
            out.write(array.toString().getBytes("UTF-8"));
            // finishWrite commits the new contents, and on an error failWrite discards the partial
            // output.
            file.finishWrite(out);
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            if (out != null) {
                file.failWrite(out);
            }
        }
    }

    /**
     * A missing file reads as an empty set.
     */
    public void readFromJSON() {
        // Cleared first, so a missing file leaves an empty set. A file that fails partway through
        // parsing keeps the entries read before the error.
        set.clear();
        if (!file.getBaseFile().exists()) {
            return;
        }
        try {
            JSONArray array = new JSONArray(new String(file.readFully(), "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String id = item.getString("id");
                IProblem problem = null;
                // Only app entries use the type field. Every other entry is matched by id alone,
                // and unknown ids are skipped.
                if (IProblem.ProblemType.AppProblem.name().equals(item.getString("type"))) {
                    // Rescans the app, which gives null when the app is uninstalled or now clean,
                    // and such entries are dropped.
                    problem = AppProblem.fromPackage(context, id);
                } else if ("usb".equals(id)) {
                    problem = new DebugUSBEnabledProblem();
                } else if ("unknownApp".equals(id)) {
                    problem = new UnknownAppEnabledProblem();
                }
                if (problem != null) {
                    set.add(problem);
                }
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
    }
}
