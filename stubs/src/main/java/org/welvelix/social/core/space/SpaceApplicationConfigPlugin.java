// Stand-in for the host platform's space application plugin; only named as a field type.
package org.welvelix.social.core.space;

public class SpaceApplicationConfigPlugin {
}
