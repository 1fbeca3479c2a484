/*
 * Tests the registry model classes against the embedded test server. The setup writes a source, a
 * rule, an engine, an axiom and a three-file proof. The tests save objects with toDAML and read
 * them back by registry URI, and check that readers refuse missing files and entries of another
 * class. They also check that loaded ontologies are cached, and that the loading depth decides
 * whether a wff's inference steps are read.
 */
package iw.model;

import static org.junit.Assert.*;

import com.hp.hpl.mesa.rdf.jena.model.RDFException;

import iw.TestServer;
import iw.services.IWRegistry;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Registry objects saved and read back over HTTP, and a proof of three files with relative antecedents.
 */
public class IWModelTest {

	@BeforeClass
	public static void writeRegistry() throws Exception {
		TestServer.start();
		// The source has an author, so a language that cites it can be checked down to that field
		// after reading back.
		write("SRC", IWRegistry.SOURCE, "mdlSrc", "<iw:author>Ann</iw:author>");
		write("IR", IWRegistry.INFERENCE_RULE, "mdlRule", "");
		write("IE", IWRegistry.INFERENCE_ENGINE, "mdlJTP", "");
		write("AX", IWRegistry.AXIOM, "mdlAxiom", "");
		// The step cites the rule and engine by their registry URIs, so reading a wff at depth one
		// also resolves them to model objects.
		String step = "<iw:inferenceRule rdf:resource=\"" + IWRegistry.getURI(IWRegistry.INFERENCE_RULE, "mdlRule")
		              + "\"/><iw:inferenceEngine rdf:resource=\"" + IWRegistry.getURI(IWRegistry.INFERENCE_ENGINE, "mdlJTP") + "\"/>";
		// The antecedent is relative and resolves against the wff's own file. The same text
		// therefore works whether the proof is read over HTTP or from disk.
		String all = "<iw:antecedent rdf:resource=\"all.daml\"/>";
		// The conclusion derives from all and man, man derives from all, and all has a step with
		// no antecedents.
		wff("conclusion", "(Mortal Socrates)", step + all + "<iw:antecedent rdf:resource=\"man.daml\"/>");
		wff("man", "(Man Socrates)", step + all);
		wff("all", "(=&gt; (Man ?x) (Mortal ?x))", step);
	}

	private static void write(String folder, int type, String name, String fields) throws Exception {
		// CLASSES, indexed by the registry type constant, gives the RDF element name written for
		// each entry.
		String cls = IWModelElement.CLASSES[type];
		TestServer.write(folder, name, "<iw:" + cls + " rdf:about=\"" + IWRegistry.getURI(type, name) + "\"><iw:shortName>" + name
		                 + "</iw:shortName><iw:fullName>Full " + name + "</iw:fullName>" + fields + "</iw:" + cls + ">");
	}

	private static void wff(String name, String content, String step) throws Exception {
		TestServer.write("mdlProof", name, "<iw:WFF rdf:about=\"\"><iw:content>" + content + "</iw:content>"
		                 + "<iw:inferenceStep><iw:InferenceStep>" + step + "</iw:InferenceStep></iw:inferenceStep></iw:WFF>");
	}

	private static String http(String name) {
		return TestServer.URL + "registry/mdlProof/" + name + ".daml";
	}

	@Test
	public void savedLanguageReadsBackWithUpdates() throws Exception {
		IWLanguage language = new IWLanguage();
		language.setShortName("mdlLang");
		language.setFullName("Model Language");
		language.setURL("http://mdl.example");
		language.setFirstSubmissionDate("2004-05-06");
		language.addSource(IWSource.getSource(IWRegistry.getURI(IWRegistry.SOURCE, "mdlSrc")));
		// toDAML writes into the registry folder on disk. The check that follows confirms the
		// language folder gets the file.
		language.toDAML();
		assertTrue(new File(TestServer.REGISTRY_DIR, "LG/mdlLang.daml").isFile());

		String uri = IWRegistry.getURI(IWRegistry.LANGUAGE, "mdlLang");
		IWLanguage read = IWLanguage.fromDAML(uri);
		assertEquals("mdlLang Model Language http://mdl.example 2004-05-06 Ann", read.getShortName() + " " + read.getFullName()
		             + " " + read.getURL() + " " + read.getFirstSubmissionDate() + " " + ((IWSource) read.getSources().get(0)).getAuthor());
		// An existing entry is saved again under the same short name, and the next read must see
		// the new full name.
		read.setFullName("Renamed");
		read.toDAML();
		assertEquals("Renamed", IWLanguage.fromDAML(uri).getFullName());
	}

	@Test
	public void engineAndAxiomSetKeepTheirReferences() throws Exception {
		IWInferenceEngine engine = new IWInferenceEngine();
		engine.setShortName("mdlEngine");
		engine.setVersion("1.2");
		engine.addInferenceRule(IWInferenceRule.getInferenceRule(IWRegistry.getURI(IWRegistry.INFERENCE_RULE, "mdlRule")));
		engine.toDAML();
		engine = IWInferenceEngine.getInferenceEngine(IWRegistry.getURI(IWRegistry.INFERENCE_ENGINE, "mdlEngine"));
		// The version and the rule short names must both survive a save and a fresh read.
		assertEquals("1.2 [mdlRule]", engine.getVersion() + " " + engine.getInferenceRuleNames());

		IWLanguageAxiomSet las = new IWLanguageAxiomSet();
		las.setShortName("mdlLAS");
		las.addAxiom(IWAxiom.fromDAML(IWRegistry.getURI(IWRegistry.AXIOM, "mdlAxiom")));
		las.toDAML();
		las = IWLanguageAxiomSet.fromDAML(IWRegistry.getURI(IWRegistry.LANGUAGE_AXIOM_SET, "mdlLAS"));
		assertEquals(Arrays.asList("mdlAxiom"), las.getAxiomNames());
	}

	@Test
	public void readersRefuseMissingFilesAndOtherClasses() throws Exception {
		// The first URI has no file behind it. The second points at an axiom, which must not be
		// accepted as a source.
		String[] uris = { IWRegistry.getURI(IWRegistry.SOURCE, "mdlMissing"), IWRegistry.getURI(IWRegistry.AXIOM, "mdlAxiom") };
		for (int i = 0; i < uris.length; i++) {
			try {
				IWSource.getSource(uris[i]);
				// Reaching this line means the reader returned an object, which fails the test.
				// Only an RDFException counts as refusal.
				fail(uris[i]);
			}
			catch (RDFException ex) {
			}
		}
	}

	@Test
	public void loadedOntologiesAreCached() throws Exception {
		write("ONT", IWRegistry.ONTOLOGY, "mdlOnt", "");
		IWOntology.loadOntologies();
		// The size is taken after loading. Looking up an ontology that is already loaded must then
		// leave the cache the same size.
		int size = IWRegistry._registryOntologies.size();
		assertEquals("Full mdlOnt", IWOntology.getOntology(IWRegistry.getURI(IWRegistry.ONTOLOGY, "mdlOnt")).getFullName());
		assertEquals(size, IWRegistry._registryOntologies.size());
	}

	@Test
	public void wffHasItsContentAtDepthZeroAndItsStepAtOne() throws Exception {
		// Partial loading reads the content but no inference steps. The comparison with man then
		// shows that contents of different files are not equal.
		IWWff wff = IWWff.getWff(http("conclusion"), IWWff.PARTIAL_LOADING);
		assertEquals("(Mortal Socrates)", wff.getContent().toString());
		assertTrue(wff.getInferenceSteps().isEmpty());
		assertFalse(wff.getContent().equals(IWWff.getWff(http("man"), 0).getContent()));

		// At depth one the step is read. Its antecedents stay as URIs, resolved in file order to
		// absolute HTTP addresses.
		IWWff full = IWWff.getWff(http("conclusion"), 1);
		assertEquals(wff.getContent(), full.getContent());
		IWInferenceStep step = (IWInferenceStep) full.getInferenceSteps().iterator().next();
		assertEquals(Arrays.asList(http("all"), http("man")), new ArrayList(step.getAntecedents()));
		assertEquals("mdlRule", ((IWInferenceRule) step.getInferenceRules().iterator().next()).getShortName());
		assertEquals("mdlJTP", ((IWInferenceEngine) step.getInferenceEngines().iterator().next()).getShortName());
	}

	@Test
	public void wffWithoutAntecedentsIsAnAxiom() throws Exception {
		// The same proof is read through a file URI. The antecedents then resolve within that
		// folder rather than over HTTP.
		IWWff wff = IWWff.getWff(new File(TestServer.REGISTRY_DIR, "mdlProof/conclusion.daml").toURI().toString(), 1);
		Object[] antecedents = ((IWInferenceStep) wff.getInferenceSteps().iterator().next()).getAntecedents().toArray();
		assertFalse(wff.isAxiom());
		// The first antecedent is all.daml, whose step has no antecedents, and that makes it an
		// axiom. The second is man.daml, which has one.
		assertTrue(IWWff.getWff((String) antecedents[0], 1).isAxiom());
		assertFalse(IWWff.getWff((String) antecedents[1], 1).isAxiom());
	}
}
