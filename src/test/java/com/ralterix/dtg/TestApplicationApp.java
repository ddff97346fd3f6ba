package com.ralterix.dtg;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The app's Application for tests (robolectric.properties). Robolectric keeps static fields between
 * tests of one JVM, while each test gets a new Application, preferences and files: the process-wide
 * singletons are cleared so that ApplicationApp.onCreate sets them up again, as at a real start.
 */
public class TestApplicationApp extends ApplicationApp {

    private static final String[] SINGLETONS = {
            "com.ralterix.dtg.common.AppConfiger",
            "com.ralterix.dtg.common.CommConfiger",
            "com.ralterix.dtg.db.Repository",
            "com.ralterix.dtg.db.AppDatabase",
    };

    @Override
    public void onCreate() {
        for (String name : SINGLETONS) {
            try {
                Class<?> type = Class.forName(name);
                for (Field field : type.getDeclaredFields()) {
                    // Only static fields of the class's own type are cleared; other static fields
                    // keep their values.
                    if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                        // The fields are private, so access has to be opened first.
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A renamed class or field fails the run instead of leaving an old instance in
                // place.
                throw new IllegalStateException(e);
            }
        }
        // The fields are cleared before super.onCreate, so it builds fresh instances.
        super.onCreate();
    }
}
