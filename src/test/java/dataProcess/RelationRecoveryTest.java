/*
 * Checks that RelationRecovery.readPlaces turns a line of Place values from sce00010.kgml, each
 * printed with toString and followed by "#", back into an equal list in the same order.
 */
package dataProcess;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dataBean.Kgml;
import dataBean.NameTable;
import dataBean.Place;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.jupiter.api.Test;

class RelationRecoveryTest {

	@Test
	void placesPrintedIntoPlacePathReadBackEqual() throws IOException {
		Kgml kgml = new KgmlParser(new File("stubs/kegg/kgml/sce00010.kgml"), new NameTable()).parse();
		ArrayList<Place> places = new ArrayList<>(kgml.getPlace().values());
		StringBuilder line = new StringBuilder();
		for (Place place : places) {
			// The separator follows the last place too, so the line ends in "#".
			line.append(place).append("#");
		}
		assertEquals(places, new RelationRecovery(null, null, null).readPlaces(line.toString()));
	}
}
