/*
 * Names the startup steps; AppStartupFlowActivity uses these values as the transitions between its
 * states, and steps pass them back through call.
 */
package com.dralatix.conference.start;

public enum AppStartupEvents {
	ArchivedCheck,
	ContainerCheckOnline,
	ContainerDisclaimer,
	ContainerDisclaimerUpdate,
	ContainerLanguageSelection,
	ContainerLoginStartup,
	PurgeIncompleteQuickEvents,
	QuickEventBeaconPermission,
	QuickEventBeaconStart,
	QuickEventContainerStartup,
	QuickEventDisclaimer,
	QuickEventLogin,
	QuickEventMainScreen,
	QuickEventSplash,
	QuickEventWelcomeVideo,
    QuickEventSetupDatabasesEvent
}
