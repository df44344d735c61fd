package com.galnerex.wisdom;

import com.galnerex.wisdom.mall.activity.LoginActivity;
import com.galnerex.wisdom.mall.activity.MainActivity;
import com.galnerex.wisdom.mall.activity.WelcomeActivity;

import device.Phone;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The account jobs J01-J06 (jobs.md). */
public class AccountJobsTest extends JobTest {

    @Test
    public void j01_firstStartShowsWelcomeThenLoginAndAStoredLoginReachesTheFiveTabs() {
        phone.start();
        assertTrue(phone.current() instanceof WelcomeActivity);
        phone.tap("welcome_skip");
        assertTrue(phone.current() instanceof LoginActivity);

        phone.type("login_phone", newUser());
        phone.type("login_password", PASSWORD);
        phone.tap("login_btn");
        assertTrue(phone.current() instanceof MainActivity);

        // The next start: the splash finds the stored login and opens the main screen.
        Phone next = new Phone(System.out);
        next.start();
        next.idleFor(6000);
        assertTrue(next.current() instanceof MainActivity);
        for (String tab : new String[]{"首页", "全景", "社区", "商城", "我的"}) {
            next.findByText(tab);
        }
    }
}
