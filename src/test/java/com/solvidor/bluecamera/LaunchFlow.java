package com.solvidor.bluecamera;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.solvidor.bluecamera.AdsCode.AllAdsKeyPlace;
import com.solvidor.bluecamera.Exit.CommonArray;
import com.solvidor.bluecamera.Exit.MoreAppDownloadService;
import com.solvidor.bluecamera.Exit.SkipActivity;
import com.solvidor.bluecamera.blurcamera.SplashActivity;
import com.solvidor.bluecamera.blurcamera.Start1Activity;
import com.solvidor.bluecamera.sdkData.APIClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Runs the app from its launcher as Android would, against an in-process copy of stubs/server. */
public class LaunchFlow extends ExternalResource {
    private HttpServer server;
    /** When set, served as the config instead of stubs/server/sdk_config.json. */
    public String config;

    /** Clears what earlier tests left in the static lists and starts the server. */
    @Override
    protected void before() throws IOException {
        Common.CF = null;
        Common.CURL = null;
        Common.sdkAdData.clear();
        Common.crossPlatformData.clear();
        CommonArray.Cross_platform_data.clear();
        CommonArray.allHotAppDataBens.clear();
        CommonArray.Accountwise_App.clear();
        AllAdsKeyPlace.videoAds.clear();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            File file = new File("stubs/server", ex.getRequestURI().getPath());
            byte[] data = config != null && file.getName().equals("sdk_config.json")
                    ? config.getBytes(StandardCharsets.UTF_8)
                    : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
            if (data != null) ex.getResponseBody().write(data);
            ex.close();
        });
        server.start();
        APIClient.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    protected void after() {
        server.stop(0);
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper (where Retrofit posts its callbacks) until the condition holds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out");
    }

    /** Opens the splash, lets it fetch and wait its 6 s; returns the screen it opened. */
    public static Intent splash() throws InterruptedException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    /** Runs the service the splash started, as Android would, until it stops itself. */
    public static MoreAppDownloadService service() throws InterruptedException {
        Intent intent = shadowOf(app()).getNextStartedService();
        assertNotNull(intent);
        ServiceController<MoreAppDownloadService> c =
                Robolectric.buildService(MoreAppDownloadService.class, intent).create().startCommand(0, 1);
        await(() -> shadowOf(c.get()).isStoppedBySelf());
        return c.get();
    }

    /** Splash, its service, then the promotion screen's button: home as the app opens it. */
    public static Start1Activity home() throws InterruptedException {
        Intent skipIntent = splash();
        service();
        SkipActivity skip = Robolectric.buildActivity(SkipActivity.class, skipIntent).setup().get();
        skip.findViewById(R.id.skip).performClick();
        Start1Activity home = Robolectric.buildActivity(Start1Activity.class, shadowOf(skip).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }
}
