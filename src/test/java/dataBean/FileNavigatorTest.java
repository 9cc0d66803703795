/*
 * Checks that a FileNavigator built from a freshly initialized project's settings for species sce
 * keeps keyword batches apart, so each batch gets files under its own folder.
 */
package dataBean;

import static org.junit.jupiter.api.Assertions.assertEquals;

import dataProcess.SettingProcess;

import init.Initialization;

import java.io.IOException;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileNavigatorTest {

	@TempDir
	Path root;

	@Test
	void eachBatchHasItsOwnKeywordFiles() throws IOException {
		Initialization init = new Initialization(root.toString(), "proj", "20261210");
		init.settingInitialize();
		SettingProcess sp = new SettingProcess(init.getSettingFile());
		FileNavigator fn = sp.analyze(sp.parse(), "sce");
		// Asking for batch b1 first checks that an earlier batch does not carry over into the
		// paths given for b2.
		fn.getSrcFile("b1");
		fn.getKeyFile("b1");
		assertEquals(root.resolve("proj/proj_20261210/Keyword/sce/b2/All_Keyword.ak").toFile(), fn.getSrcFile("b2"));
		assertEquals("b2", fn.getKeyFile("b2").getParentFile().getName());
	}
}
