/*
 * Chains a merge job and a PDF format job entirely in memory: the merged document from the first
 * job becomes the input of the second, and the resulting PDF bytes are returned. executeJob runs
 * the two jobs one after the other through byte-array streams. executeJob2 connects them through a
 * pipe and runs each job in its own thread. main reads a template and a data file named by its two
 * arguments, runs executeJob and writes the PDF to standard output.
 */
package com.torlalor.comod.test;

import com.torlalor.comod.jobs.JCibFormatJob;
import com.torlalor.comod.jobs.JCibMergeJob;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.file.Files;

/**
 * 
 * Class to test the Merge and FormatPDF jobs with streams
 * 
 */
public class JobStreamTests{

    /**
     * Write Merge Job and FormatPDF Job into Stream and executes both the jobs
     * on the template (first argument) and the data file (second argument), and prints the document
     */
    public static void main(String[] args) throws IOException{
        // Both files are read fully into memory; if fewer than two arguments are given, indexing
        // args throws ArrayIndexOutOfBoundsException.
        byte[] textBaustein = Files.readAllBytes(new File(args[0]).toPath());
        byte[] csvDaten = Files.readAllBytes(new File(args[1]).toPath());

        // Raw PDF bytes go to standard output, so it must be redirected to a file; the flush makes
        // sure the buffered stream has written everything before main ends.
        System.out.write(executeJob(textBaustein, csvDaten));
        System.out.flush();

    } // main

    public static byte[] executeJob(byte[] p_InputTextBaustein, byte[] p_InputCSVDaten){

        JCibMergeJob t_MergeJob = new JCibMergeJob();
        t_MergeJob.initialize();

        InputStream t_InputTextBaustein = new ByteArrayInputStream(p_InputTextBaustein);
        InputStream t_InputDatenbasis = new ByteArrayInputStream(p_InputCSVDaten);
        ByteArrayOutputStream t_OutputMergeDocument = new ByteArrayOutputStream();

        // Template, data and merged output are handed to the job as stream objects, so nothing is
        // written to disk between the two jobs.
        t_MergeJob.setProperty("STREAM.INPUT.FILE", t_InputTextBaustein);
        t_MergeJob.setProperty("STREAM.INPUT.DATAFILE", t_InputDatenbasis);
        t_MergeJob.setProperty("STREAM.OUTPUT.FILE", t_OutputMergeDocument);

        t_MergeJob.execute();

        
        try{
            // flush and close have no effect on a ByteArrayOutputStream, so ignoring their
            // exceptions loses nothing; the merged bytes are copied out before the close.
            t_OutputMergeDocument.flush();
        }
        catch (Exception ex){
        }
        
        // The merge must be complete at this point because the format job reads only this copy of
        // its output.
        InputStream t_InputTextBausteinMerged = new ByteArrayInputStream(t_OutputMergeDocument.toByteArray());

        try{
            t_OutputMergeDocument.close();
        }
        catch (IOException e1){
        }
        
        ByteArrayOutputStream t_OutputPDFDocument = new ByteArrayOutputStream();

        JCibFormatJob t_FormatJob = new JCibFormatJob();
        t_FormatJob.initialize();

        t_FormatJob.setProperty("STREAM.INPUT.FILE", t_InputTextBausteinMerged);
        t_FormatJob.setProperty("STREAM.OUTPUT.FILE", t_OutputPDFDocument);
        // Selects PDF as the target format of the second job.
        t_FormatJob.setProperty("OUTPUTFORMAT", "FormatPDF");

        t_FormatJob.execute();
        
        
        try{
            t_InputTextBausteinMerged.close();
            t_OutputPDFDocument.flush();
        }
        catch (IOException e){
        }
        
        // Taken after execute has returned, so the array holds everything the format job wrote.
        byte[] t_result = t_OutputPDFDocument.toByteArray();

        try{
            t_OutputPDFDocument.close();
        }
        catch (IOException e){
        }
        return t_result;

    }

    /**
     * Write Merge and Format PDF Job into a Pipe and start both jobs in separate Threads
     * 
     * @param p_InputTextBaustein
     * @param p_InputCSVDaten
     * @return the PDF document
     */
    public static byte[] executeJob2(byte[] p_InputTextBaustein, byte[] p_InputCSVDaten){

        InputStream t_InputTextBaustein = new ByteArrayInputStream(p_InputTextBaustein);
        InputStream t_InputCSVDaten = new ByteArrayInputStream(p_InputCSVDaten);

        // The format job reads from this end while the merge job writes into the connected output
        // end; a pipe blocks the writer when its buffer is full and the reader when it is empty,
        // so the two jobs must run in different threads.
        PipedInputStream t_InputTextBausteinMerged = new PipedInputStream();
        PipedOutputStream t_OutputTextBausteinMerged = null;
        try{
            // If connecting fails, the output end stays null and the merge job is given null as
            // its output stream.
            t_OutputTextBausteinMerged = new PipedOutputStream(t_InputTextBausteinMerged);
        }
        catch (IOException e){
        }
        
        final JCibMergeJob t_MergeJob = new JCibMergeJob();
        t_MergeJob.initialize();

        t_MergeJob.setProperty("STREAM.INPUT.FILE", t_InputTextBaustein);
        t_MergeJob.setProperty("STREAM.INPUT.DATAFILE", t_InputCSVDaten);
        t_MergeJob.setProperty("STREAM.OUTPUT.FILE", t_OutputTextBausteinMerged);

        Thread t_Merge = new Thread(){
        	
            public void run(){

                // Runs concurrently with the format thread started below; the two input streams
                // are closed only after the merge has finished.
                t_MergeJob.execute();
                
                try{
                    t_InputTextBaustein.close();
                    t_InputCSVDaten.close();
                }
                catch (IOException e1){
                }
            } // run
        }; // Thread t_Merge
        t_Merge.start();
        

        ByteArrayOutputStream t_OutputPDFDocument = new ByteArrayOutputStream();

        final JCibFormatJob t_FormatJob = new JCibFormatJob();
        t_FormatJob.initialize();

        t_FormatJob.setProperty("STREAM.INPUT.FILE", t_InputTextBausteinMerged);
        t_FormatJob.setProperty("STREAM.OUTPUT.FILE", t_OutputPDFDocument);
        t_FormatJob.setProperty("OUTPUTFORMAT", "FormatPDF");
        
        Thread t_Format = new Thread(){

             public void run(){
                t_FormatJob.execute();
            } // run
        }; // Thread t_Format
        // Started after the merge thread, so its execute call reads the pipe while the merge is
        // still writing into it.
        t_Format.start();
        
        try{
            // Only the format thread is joined because it produces the result; if this wait is
            // interrupted, the bytes taken below may be incomplete.
            t_Format.join();
        }
        catch (InterruptedException e){
        }
        
        byte[] t_result = t_OutputPDFDocument.toByteArray();
       
               
        try{
            t_OutputPDFDocument.close();
        }
        catch (Exception e){
        }
           return t_result;

    }

}
