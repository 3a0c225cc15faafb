package picker;

import com.bilibili.boxing.model.config.BoxingConfig;

/** Holds the settings of the image picker the feedback screen opens: several images at a time. */
public final class PickerConfigManager {
    public static final PickerConfigManager instance = new PickerConfigManager();

    public BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.MULTI_IMG);
}
