// Stand-in for a Media3 renderer event (Media3, served only from Google's repository) under the
// short name the code gives it: what an event dispatcher (PipelineStep kind 6) posts to its
// listener. Nothing here reads its members.
package i1;

public class W_2 {
}
