// Stands for FlycoTabLayout (com.flyco.tablayout, not served): CustomTabEntity, one tab of a
// CommonTabLayout: its title and the icons (0 for none) shown when selected / not selected.
package com.flyco.tablayout.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
