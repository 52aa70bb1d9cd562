/*
 * Menu entry for settings with a fixed title and icon; every SettingsOption equals every other,
 * shares one constant hash and prints as Settings.
 */
package app.thinglist.ui2;

import com.veldenex.homeorganizer.R;

public final class SettingsOption extends MenuItem2 {
    public static final SettingsOption INSTANCE = new SettingsOption(R.string.menu_settings, R.drawable.settings_24px);

    public SettingsOption(int titleRes, int iconRes) {
        super(titleRes, iconRes);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof SettingsOption;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 889613215;
    }

    @Override
    public final String toString() {
        return "Settings";
    }
}
