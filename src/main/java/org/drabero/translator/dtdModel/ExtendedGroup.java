/*
 * Group type of the DTD model, with nothing added.
 */
package org.drabero.translator.dtdModel;

import de.tudarmstadt.ito.schemas.dtd.Group;

public class ExtendedGroup extends Group {

}
