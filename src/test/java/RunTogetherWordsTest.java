/*
 * Runs the program's main method end to end: each test writes a lexicon to a temporary file, swaps
 * standard input, output and error for in-memory UTF-8 streams, and checks both the rewritten
 * corpus and the counts printed to standard error. The missing-lexicon test instead starts a
 * separate JVM so the exit status can be read.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Runs the program as a user does: a lexicon file as first argument, the corpus on standard input.
 */
public class RunTogetherWordsTest {
	/**
	 * Holds standard error from the most recent run; each call to run overwrites it, so assertions
	 * on it must follow the run they check.
	 */
	private String err;

	/**
	 * Returns what main writes to standard output; standard error is kept in err.
	 */
	private String run(String lexicon, String corpus, String... options) throws Exception {
		File lexiconFile = File.createTempFile("lexicon", ".txt");
		lexiconFile.deleteOnExit();
		Files.write(lexiconFile.toPath(), lexicon.getBytes(StandardCharsets.UTF_8));
		// The lexicon path always comes first, followed by any options such as -eval.
		String[] args = new String[options.length + 1];
		args[0] = lexiconFile.getPath();
		System.arraycopy(options, 0, args, 1, options.length);
		InputStream in = System.in;
		PrintStream out = System.out;
		PrintStream errStream = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream(corpus.getBytes(StandardCharsets.UTF_8)));
			System.setOut(new PrintStream(outBytes, true, "UTF-8"));
			System.setErr(new PrintStream(errBytes, true, "UTF-8"));
			runTogetherWords.main(args);
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setErr(errStream);
		}
		err = errBytes.toString("UTF-8");
		return outBytes.toString("UTF-8");
	}

	@Test
	public void splitsRunTogetherWordsWhenBothHalvesAreKnown() throws Exception {
		// Four input lines are counted as examined, yet the whitespace-only line yields no output
		// line and the double space before dog! collapses to one.
		String out = run("dog\nthe\n", "The dog.The end\n<p>dog.The\n \t\nsaw \"cat,the\"  dog!The\n");
		assertEquals("The dog. The end\n<p>dog.The\nsaw \"cat,the\" dog! The\n", out);
		assertTrue(err, err.contains("Lines examined:\t\t4"));
		assertTrue(err, err.contains("Instances repaired:\t2"));
		assertTrue(err, err.contains("Instances not repaired:\t1"));
	}

	@Test
	public void repairsQuestionMarkInPlaceKeepingCase() throws Exception {
		// an unrepairable question mark falls through to the split
		assertEquals("said Niño dog? The\n", run("dog\nthe\nniño\n", "said Ni?o dog?The\n"));
	}

	@Test
	public void evalRunLabelsEveryTokenWithItsCode() throws Exception {
		String out = run("dog\nthe\nniño\n", "The dog.The xyz.abc e.g., ni?o\n", "-eval");
		// writeLine joins the labelled tokens with a space, so each label after the first follows one
		assertEquals("0\tThe\n1\tdog. The\n3\txyz.abc\n2\te.g.,\n4\tniño\n\n", out.replace("\n ", "\n"));
		assertTrue(err, err.contains("Instances repaired:\t2"));
		assertTrue(err, err.contains("Instances not repaired:\t1"));
		// Checking the end of the trimmed text makes this count the last line of the summary.
		assertTrue(err, err.trim().endsWith("Tokens with no inner punctuation:\t1"));
	}

	@Test
	public void lexiconCountsRepeatsByCaseOrSpacesAsDuplicates() throws Exception {
		// The three spellings of dog fold to one entry, so with the entry the there are 2 entries
		// and 2 duplicates.
		run("dog\nDog\n  dog \nthe\n", "");
		assertTrue(err, err.contains("Entries:\t2"));
		assertTrue(err, err.contains("Duplicates:\t2"));
	}

	@Test
	public void missingLexiconEndsWithStatusOne() throws Exception {
		// Using java.home and the current classpath runs the child on the same runtime and classes
		// as the test.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "runTogetherWords", "no-such-lexicon.txt").start();
		// Reading standard error before waitFor keeps the child from blocking on a full pipe.
		String childErr = new String(child.getErrorStream().readAllBytes(), StandardCharsets.UTF_8);
		assertEquals(1, child.waitFor());
		assertTrue(childErr, childErr.contains("No such file: no-such-lexicon.txt"));
	}
}
