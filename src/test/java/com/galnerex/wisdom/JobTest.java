package com.galnerex.wisdom;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.Phone;

import static org.junit.Assert.assertTrue;

/**
 * The jobs run from the program's start through the real screens, driven by the phone stand-in
 * (stubs/device), against the stub server that the test command starts.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w320dp-h533dp-hdpi")
public abstract class JobTest {

    public static final String PASSWORD = "secret123";
    private static final AtomicInteger USERS = new AtomicInteger();

    protected final Phone phone = new Phone(System.out);

    /** Each test's phone has an IMEI of its own, so its WeChat, QQ and Weibo accounts are new. */
    @Before
    public void ownImei() {
        phone.imei = "8600" + newPhoneNumber();
    }

    @After
    public void switchOff() {
        phone.stop();
    }

    /** A phone number nobody has registered yet. */
    protected static String newPhoneNumber() {
        return String.format("15%09d", (System.currentTimeMillis() * 100 + USERS.incrementAndGet()) % 1000000000L);
    }

    /** Registers a new user at the stub server, as the register screen does; returns the phone number. */
    protected String newUser() {
        String number = newPhoneNumber();
        post("http://crm.mall.example/api/api/send_phone_code", "phone=" + number);
        post("http://crm.mall.example/api/api/reg", "phone=" + number + "&password=" + PASSWORD
                + "&code=" + phone.smsCode(number) + "&username=" + encode("u" + number.substring(5)) + "&device_id=" + Phone.IMEI);
        return number;
    }

    /** A first start: splash, the welcome pages skipped, the login screen. */
    protected void startToLogin() {
        phone.start();
        phone.tap("welcome_skip");
    }

    /** A first start, then logs in through the login screen and lands on the main screen. */
    protected void startLoggedIn(String number) {
        startToLogin();
        phone.type("login_phone", number);
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
    }

    /** Waits for what the app does on its own threads, as long as the phone waits for a network answer. */
    protected void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + phone.timeoutMs;
        while (!done.getAsBoolean()) {
            assertTrue(what + " on " + phone.screen(), System.currentTimeMillis() < end);
            phone.waitForIdle();
        }
    }

    /** Logs in at the server beside the app; returns the token. */
    protected static String token(String number, String password) {
        return match(post("http://api.mall.example/api/api/login", "phone=" + number + "&password=" + password), "\"token\":\"(\\w+)\"");
    }

    protected static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        assertTrue(regex + " in " + text, m.find());
        return m.group(1);
    }

    protected String text(String id) {
        return ((TextView) phone.find(id)).getText().toString();
    }

    protected boolean shows(String id) {
        try {
            phone.find(id);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    protected boolean showsText(String text) {
        try {
            phone.findByText(text);
            return true;
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /** The texts of the views with that id name on the screen as the phone prints it, top to bottom. */
    protected List<String> shown(String idName) {
        List<String> out = new ArrayList<>();
        for (String line : phone.screen().split("\n")) {
            line = line.trim();
            if (line.startsWith(idName + " (")) {
                out.add(line.substring(line.indexOf("): ") + 3));
            }
        }
        return out;
    }

    protected void search(String keyword) {
        phone.type("search_keyword", keyword);
        phone.enter("search_keyword");
    }

    protected static String post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // The server takes the caller's token from the app's header only, not from a form field.
            Matcher token = Pattern.compile("(?:^|&)token=([^&]*)").matcher(form);
            if (token.find()) connection.setRequestProperty("X-ZHCSYUN-Authorization", token.group(1));
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        } catch (Exception e) {
            throw new IllegalStateException(url, e);
        }
    }

    protected static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String serverLog() {
        try {
            return new String(Files.readAllBytes(Paths.get("stubs/server/target/server.log")), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
