/*
 * Collects configuration options in a mutable set and hands out a snapshot of them as an
 * OptionsSnapshot. create fills an empty builder by asking the parent source to visit a kind-0
 * DispatchCallback, which copies each matched option across. Variant 1 instead fixes the target
 * class to CameraRuntime and gives the config a target name.
 */
package app.dispatch;

import camera.CameraRuntime;
import camera.OptionsBuilder;

import config.TargetOptions;

import core.ConfigOption;
import core.EditableOptions;
import core.ImmutableOptions;
import core.MutableOptions;
import core.OptionSource;

import versions.OptionsSnapshot;

import java.util.UUID;

public final class ConfigBuilder implements OptionsBuilder {

    public final MutableOptions options;

    public ConfigBuilder(int variant) {
        switch (variant) {
            case 1: {
                // Pins the target class and gives the config a unique target name.
                MutableOptions create = MutableOptions.create();
                options = create;
                ConfigOption targetClassOption = TargetOptions.TARGET_CLASS;
                Class targetClass = (Class) create.retrieve(targetClassOption, null);
                // Any preset class other than CameraRuntime is rejected; a null or CameraRuntime
                // value passes and is then written as CameraRuntime.
                if (targetClass != null && !targetClass.equals(CameraRuntime.class)) {
                    throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
                }
                create.insert(targetClassOption, CameraRuntime.class);
                ConfigOption targetNameOption = TargetOptions.TARGET_NAME;
                // A name that is already present is kept; an absent one becomes the canonical
                // class name, a hyphen and a random UUID.
                if (create.retrieve(targetNameOption, null) == null) {
                    create.insert(targetNameOption, CameraRuntime.class.getCanonicalName() + "-" + UUID.randomUUID());
                }
                return;
            }
            default:
                // Any variant other than 1, including the 0 used by create, gives an empty option
                // set.
                this.options = MutableOptions.create();
                return;
        }
    }

    public static ConfigBuilder create(OptionSource parent) {
        ConfigBuilder cameraXConfigBuilder = new ConfigBuilder(0);
        parent.visit(
                new DispatchCallback(cameraXConfigBuilder, 0, parent));
        return cameraXConfigBuilder;
    }

    public OptionsSnapshot toOptions() {
        return new OptionsSnapshot(
                ImmutableOptions.copyOf(this.options));
    }

    @Override
    public EditableOptions getDelegate() {
        throw null;
    }
}
