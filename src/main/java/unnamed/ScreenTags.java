/*
 * Empty marker classes, mostly in Factory and Presenter pairs per injection target. They are used
 * only as types. Each constructor is private and nothing in the classes calls it, so no instance
 * exists and a parameter of a tag type can only receive null. Only a tag's static type counts,
 * which is what picks a constructor overload.
 */
package unnamed;

// The types that pick an injector factory's or injector's constructor, and so its kind; they hold
// nothing and are never made.
final class AuxiliaryInjectionTargetFactoryTag {
    /**
     * A private, empty constructor: the class holds no state, and no other class can create it.
     */
    private AuxiliaryInjectionTargetFactoryTag() {
    }
}

final class AuxiliaryInjectionTargetPresenterTag {
    private AuxiliaryInjectionTargetPresenterTag() {
    }
}

/**
 * BootReceiver has a factory tag only, with no presenter tag beside it.
 */
final class BootReceiverFactoryTag {
    private BootReceiverFactoryTag() {
    }
}

final class CommonSettingsFactoryTag {
    private CommonSettingsFactoryTag() {
    }
}

final class CommonSettingsPresenterTag {
    private CommonSettingsPresenterTag() {
    }
}

final class CreateProfileStep1FactoryTag {
    private CreateProfileStep1FactoryTag() {
    }
}

final class CreateProfileStep1PresenterTag {
    private CreateProfileStep1PresenterTag() {
    }
}

/**
 * Tags exist for CreateProfileStep2 and Step3, EditProfile and FirstStartDialog even though
 * ScreenPresenter.inject assigns nothing for those targets.
 */
final class CreateProfileStep2FactoryTag {
    private CreateProfileStep2FactoryTag() {
    }
}

final class CreateProfileStep2PresenterTag {
    private CreateProfileStep2PresenterTag() {
    }
}

final class CreateProfileStep3FactoryTag {
    private CreateProfileStep3FactoryTag() {
    }
}

final class CreateProfileStep3PresenterTag {
    private CreateProfileStep3PresenterTag() {
    }
}

final class CreateProfileWizardFactoryTag {
    private CreateProfileWizardFactoryTag() {
    }
}

final class CreateProfileWizardPresenterTag {
    private CreateProfileWizardPresenterTag() {
    }
}

final class EditProfileFactoryTag {
    private EditProfileFactoryTag() {
    }
}

final class EditProfilePresenterTag {
    private EditProfilePresenterTag() {
    }
}

final class FirstStartDialogFactoryTag {
    private FirstStartDialogFactoryTag() {
    }
}

final class FirstStartDialogPresenterTag {
    private FirstStartDialogPresenterTag() {
    }
}

final class HostNotFoundFactoryTag {
    private HostNotFoundFactoryTag() {
    }
}

final class HostNotFoundPresenterTag {
    private HostNotFoundPresenterTag() {
    }
}

/**
 * Unlike the pairs around it, this general pair is not tied to a single screen class.
 */
final class InjectionTargetFactoryTag {
    private InjectionTargetFactoryTag() {
    }
}

final class InjectionTargetPresenterTag {
    private InjectionTargetPresenterTag() {
    }
}

/**
 * InjectorTag stands alone, with no factory or presenter counterpart.
 */
final class InjectorTag {
    private InjectorTag() {
    }
}

final class KeymapFactoryTag {
    private KeymapFactoryTag() {
    }
}

final class KeymapPresenterTag {
    private KeymapPresenterTag() {
    }
}

final class MagPreferencesFactoryTag {
    private MagPreferencesFactoryTag() {
    }
}

final class MagPreferencesPresenterTag {
    private MagPreferencesPresenterTag() {
    }
}

final class NewKeymapFactoryTag {
    private NewKeymapFactoryTag() {
    }
}

final class NewKeymapPresenterTag {
    private NewKeymapPresenterTag() {
    }
}

final class PlayerSettingsFactoryTag {
    private PlayerSettingsFactoryTag() {
    }
}

final class PlayerSettingsPresenterTag {
    private PlayerSettingsPresenterTag() {
    }
}

final class ProfilesFactoryTag {
    private ProfilesFactoryTag() {
    }
}

final class ProfilesPresenterTag {
    private ProfilesPresenterTag() {
    }
}

final class RestoreSettingsFactoryTag {
    private RestoreSettingsFactoryTag() {
    }
}

final class RestoreSettingsPresenterTag {
    private RestoreSettingsPresenterTag() {
    }
}

final class SaveRestoreSettingsFactoryTag {
    private SaveRestoreSettingsFactoryTag() {
    }
}

final class SaveRestoreSettingsPresenterTag {
    private SaveRestoreSettingsPresenterTag() {
    }
}

/**
 * UpdateRecommendations is the service target; its pair follows the same factory and presenter
 * pattern as the screens.
 */
final class UpdateRecommendationsFactoryTag {
    private UpdateRecommendationsFactoryTag() {
    }
}

final class UpdateRecommendationsPresenterTag {
    private UpdateRecommendationsPresenterTag() {
    }
}

final class UpdateSettingsFactoryTag {
    private UpdateSettingsFactoryTag() {
    }
}

final class UpdateSettingsPresenterTag {
    private UpdateSettingsPresenterTag() {
    }
}
