// Stand-in for the app runtime's (io.dcloud) plug-in base class: the class the host extends to call the plug-in's methods; not the real runtime.
package io.dcloud.common.DHInterface;

public class StandardFeature {
}
