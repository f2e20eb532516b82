/*
 * Schedules load jobs for a host. Jobs queued with add carry a request and count toward the style
 * sheet counter. Resources registered under a key are grouped into one job per key once the queue
 * drains. Up to two jobs are started at a time, and each finished job hands its slot to the next
 * queued one. The host is told to relayout when the counted jobs are done, and is set to state 4
 * when nothing remains.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

final class LoadQueue
{
    /**
     * jobs that have been started and not yet reported back through onJobFinished
     */
    private Vector active;
    private Vector pending;
    private LoadHost host;
    // number of style sheet jobs still running; -1 when none were queued
    private int outstanding = -1;
    private int activeCount;
    /**
     * running slots are kept with activeCount, so the start width is batchSize
     */
    private static int maxConcurrent = 2;
    private static int batchSize = 2;
    /**
     * maps each registered resource to its key until rebuildPending groups them
     */
    private Hashtable pendingByKey;
    private boolean stopped;
    Vector styleResources;
    Vector scriptResources;
    Vector imageResources;
    
    LoadQueue(final LoadHost h) {
        this.active = new Vector();
        this.pending = new Vector();
        this.styleResources = new Vector();
        this.scriptResources = new Vector();
        this.imageResources = new Vector();
        this.pendingByKey = new Hashtable();
        this.host = h;
    }
    
    final synchronized void register(final Resource resource, final String key) {
        // a resource registered again keeps only its latest key
        this.pendingByKey.put(resource, key);
    }
    
    final synchronized void registerWithFlags(final Resource resource, final String key, final int flags) {
        this.register(resource, key);
        // bits are independent, so flags 0x3 puts the resource in both the script and style lists
        if ((flags & 0x2) != 0x0) {
            this.scriptResources.addElement(resource);
        }
        if ((flags & 0x1) != 0x0) {
            this.styleResources.addElement(resource);
        }
        if ((flags & 0x4) != 0x0) {
            this.imageResources.addElement(resource);
        }
    }
    
    final synchronized void add(final String url, final String param) {
        final Request request = new Request(url, Request.type);
        if (param != null) {
            request.setParam(param);
        }
        final LoadJob job = new LoadJob(request, this.host, this);
        this.pending.addElement(job);
        // the first add moves the counter from -1 through 0 to 1, and a second add makes it 2
        if (this.outstanding == -1) {
            ++this.outstanding;
        }
        ++this.outstanding;
    }
    
    final synchronized int getOutstanding() {
        return this.outstanding;
    }
    
    final int getTotal() {
        // counts registered resources and queued jobs, but not running ones
        return this.pendingByKey.size() + this.pending.size();
    }
    
    final synchronized void startLoading() {
        // registered resources are grouped only when no jobs were queued by add
        if (!this.startBatch()) {
            this.rebuildPending();
        }
    }
    
    // groups registered resources into one job per key, then starts loading
    private synchronized void rebuildPending() {
        // pending is emptied first so that each index in batchKeys matches the job at the same
        // index in pending
        this.pending.removeAllElements();
        final Vector batchKeys = new Vector();
        final Enumeration resources = this.pendingByKey.keys();
        while (resources.hasMoreElements()) {
            final Resource res = (Resource)resources.nextElement();
            final String key = (String)this.pendingByKey.get(res);
            // resources A and B under key k and C under key m give two jobs, one for k with B in
            // its resources list and one for m
            final int idx = batchKeys.indexOf(key);
            if (idx != -1) {
                final LoadJob job = (LoadJob)this.pending.elementAt(idx);
                if (job.resources == null) {
                    job.resources = new Vector();
                }
                job.resources.addElement(res);
            }
            else {
                this.pending.addElement(new LoadJob(key, res, this.host, this));
                batchKeys.addElement(key);
            }
        }
        // a new table collects resources registered after this grouping for the next round
        this.pendingByKey = new Hashtable();
        if (!this.startBatch()) {
            this.host.setState(4);
        }
    }
    
    private synchronized boolean startBatch() {
        // with five queued jobs, two start now and three wait for finishing jobs to free their
        // slots
        final int n = Math.min(this.pending.size(), LoadQueue.batchSize);
        for (int i = 0; i < n; ++i) {
            final LoadJob loadJob = (LoadJob)this.pending.firstElement();
            this.pending.removeElementAt(0);
            this.active.addElement(loadJob);
            ++this.activeCount;
            loadJob.start();
        }
        return n > 0;
    }
    
    final synchronized void onJobFinished(final LoadJob job) {
        if (job.styleSheet != null) {
            // only jobs with a style sheet count down, so with two queued the second finish
            // reaches 0
            --this.outstanding;
        }
        if (this.outstanding == 0) {
            // going back to -1 stops later finishes from triggering the style sheet step again
            this.outstanding = -1;
            this.host.applyStyleSheets();
            this.host.relayout();
        }
        this.active.removeElement(job);
        // the freed slot passes to the next queued job, so activeCount only falls when the queue
        // is empty
        if (this.pending.size() > 0) {
            final LoadJob next = (LoadJob)this.pending.firstElement();
            this.pending.removeElementAt(0);
            this.active.addElement(next);
            next.start();
        }
        else {
            --this.activeCount;
        }
        if (this.activeCount == 0) {
            // once every slot is idle, registered resources still waiting start a new grouped
            // round
            if (this.pendingByKey.size() == 0) {
                this.host.setState(4);
            }
            else {
                this.rebuildPending();
            }
        }
    }
    
    final synchronized void reset() {
        this.pending.removeAllElements();
        Enumeration running = this.active.elements();
        while (running.hasMoreElements()) {
            ((LoadJob)running.nextElement()).cancelled = true;
        }
        this.active.removeAllElements();
        this.pendingByKey.clear();
        this.scriptResources.removeAllElements();
        this.styleResources.removeAllElements();
        this.imageResources.removeAllElements();
        this.activeCount = 0;
        this.outstanding = -1;
        this.stopped = false;
    }
    
    public final String toString() {
        String res = "---- Running ----\n";
        int i = 1;
        final Enumeration running = this.active.elements();
        while (running.hasMoreElements()) {
            final LoadJob job = (LoadJob)running.nextElement();
            if (job.key != null) {
                res = res + "#" + i + ": " + job.key + "\n";
            }
            else {
                // jobs without a key are listed by their style sheet name
                res = res + "#" + i + ": CSS - " + job.styleSheet.getName() + "\n";
            }
            ++i;
        }
        // numbering restarts at 1 for the waiting jobs
        i = 1;
        res += "Queue:\n";
        for (Enumeration queued = this.pending.elements(); queued.hasMoreElements(); ++i) {
            final LoadJob job = (LoadJob)queued.nextElement();
            if (job.key != null) {
                res = res + "#" + i + ": " + job.key + "\n";
            }
            else {
                res = res + "#" + i + ": CSS - " + job.styleSheet.getName() + "\n";
            }
        }
        res = res + "---- count:" + this.activeCount + " ----\n";
        return res;
    }
}
