// Stands for the qiyukf Unicorn customer-service SDK (not served): its UI settings singleton
// (shrunk name a_2, a() the instance, c() the settings, p() the colour theme) with the theme's
// colours a() background, b() secondary text, f() primary text. The stand-in gives the app's
// plain colours.
package com.qiyukf.unicorn.m;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 a() {
        return INSTANCE;
    }

    public Settings c() {
        return new Settings();
    }

    public static class Settings {
        public Theme p() {
            return new Theme();
        }
    }

    public static class Theme {
        public String a() {
            return "#FFFFFF";
        }

        public String b() {
            return "#999999";
        }

        public String f() {
            return "#333333";
        }
    }
}
