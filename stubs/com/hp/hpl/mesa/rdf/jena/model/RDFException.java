package com.hp.hpl.mesa.rdf.jena.model;

/**
 * Stand-in for the exception of the old RDF library, which no registry serves:
 * the model wraps its read and write failures in it.
 */
public class RDFException extends Exception {

    public RDFException(String message) {
        super(message);
    }
}
