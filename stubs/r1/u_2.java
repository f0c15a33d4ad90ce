// Stand-in for a Media3 renderer event listener (Media3, served only from Google's repository)
// under the short name the code gives it: the listener an event dispatcher (PipelineStep kind 6)
// posts events to on its handler; a receives one event.
package r1;

public interface u_2 {
    void a(i1.W_2 event);
}
