/*
 * Checks the install button of MainActivity3 in two situations. When an app that takes
 * application/mcaddon is installed, each tap must send an ACTION_VIEW intent with a content URI
 * from this app's provider and read permission. The cache copy behind that URI must hold the bytes
 * of the bundled complement.mcaddon asset. When no such app is installed, the tap only shows a
 * toast, and the Up, Back and store moves are still checked.
 */
package com.evvonia.project;

import static com.evvonia.project.Phone.assertOpens;
import static com.evvonia.project.Phone.assertOpensStorePage;
import static com.evvonia.project.Phone.assertStays;
import static com.evvonia.project.Phone.back;
import static com.evvonia.project.Phone.open;
import static com.evvonia.project.Phone.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {

    /**
     * FileProvider keeps the paths that it read in a static map, while each test gets a cache
     * folder of its own: the map is emptied so that every test reads provide.xml anew.
     */
    @Before
    public void forgetTheLastTestsCacheFolder() throws Exception {
        // sCache is a private static field, so it is reached by reflection. If the field is
        // renamed, this throws NoSuchFieldException and every test in the class fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void installOffersTheAddOnToTheGame() throws Exception {
        IntentFilter addOns = new IntentFilter();
        addOns.addDataType("application/mcaddon");
        // Phone.install adds ACTION_VIEW and CATEGORY_DEFAULT to the filter, so it matches the
        // intent the button sends.
        Phone.install("org.example.game", addOns);

        byte[] asset = Files.readAllBytes(Path.of("src/main/assets/complement.mcaddon"));
        MainActivity3 screen = open(MainActivity3.class);
        // The cache copy does not exist before the first tap. The loop expects it to hold the
        // asset's bytes after each tap.
        File copy = new File(screen.getCacheDir(), "complement/complement.mcaddon");
        // The system has emptied the cache but kept the files-dir copy of an earlier install.
        Files.write(new File(screen.getFilesDir(), "complement.mcaddon").toPath(), asset);
        // A second round shows that a tap with the cache copy already present sends the same kind
        // of intent and leaves the copy byte-for-byte equal to the asset.
        for (int install = 0; install < 2; install++) {
            Intent started = tap(screen, R.id.dfu63rgfh);
            assertEquals(Intent.ACTION_VIEW, started.getAction());
            assertEquals("application/mcaddon", started.getType());
            // The data string doubles as the failure message, so a wrong URI appears in the
            // report.
            assertTrue(started.getDataString(),
                    started.getDataString().startsWith("content://com.evvonia.project.moneymod.provider/"));
            assertTrue((started.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertArrayEquals(asset, Files.readAllBytes(copy.toPath()));
        }
    }

    @Test
    public void installWithoutTheGameSaysSoAndTheMovesGo() {
        // This test installs no viewer for application/mcaddon, so the tap is expected to stay and
        // only toast.
        assertStays("Minecraft not found.", open(MainActivity3.class), R.id.dfu63rgfh);

        ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class).create();
        // Before start and resume the Up button is still locked, as on the other screens with a
        // banner.
        assertFalse(controller.get().findViewById(R.id.FloatingActionButtonUp).isClickable());
        MainActivity3 screen = controller.start().resume().visible().get();
        assertTrue(screen.findViewById(R.id.FloatingActionButtonUp).isClickable());
        assertOpens(MainActivity2.class, tap(screen, R.id.FloatingActionButtonUp));
        assertOpens(MainActivity2.class, back(open(MainActivity3.class)));
        assertOpensStorePage(open(MainActivity3.class));
    }
}
